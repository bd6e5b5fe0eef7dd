/*
 * Posts navigation requests as (route id, arguments, extras) triples on navigateEvent.
 * BaseActivity observes it and performs each request on its NavController.
 */
package com.mitanix.base.ui.nav

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.data.repository.LiveEvent

open class BaseNavigator {
    val navigateEvent = LiveEvent<Triple<Int, Bundle?, FragmentNavigator.Extras?>>()
    fun navigateEvent(
        route: Int,
        arguments: Bundle? = null,
        extras: FragmentNavigator.Extras? = null,
    ) {
        navigateEvent.postValue(Triple(route, arguments, extras))
    }
}
