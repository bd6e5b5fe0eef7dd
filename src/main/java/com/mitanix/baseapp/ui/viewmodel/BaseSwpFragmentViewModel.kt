package com.mitanix.baseapp.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import io.noties.markwon.Markwon
import org.koin.core.component.inject

/**
 * View model of the app's screens: reports the screen's actions under [analyticsEventName].
 */
abstract class BaseSwpFragmentViewModel : BaseFragmentViewModel() {

    /** Null sends no analytics for this screen. */
    abstract val analyticsEventName: String?

    val firebaseAnalytics: FirebaseAnalytics by inject()

    /** Whether the screen's main action button is enabled; screens enable it as the form is edited. */
    open val actionButtonEnabled = MutableLiveData(false)

    /** Renders the markdown texts the server sends. */
    val markdown: Markwon by inject()

    /**
     * Sends an action of this screen: its name, the result of the action, the context it was taken
     * in and the id of the item it was taken on.
     */
    fun sendAnalytics(
        actionResultType: ActionResultType? = null,
        label: String? = null,
        action: String? = null,
        context: String? = null
    ) {
        val eventName = analyticsEventName ?: return
        firebaseAnalytics.sendAnalytics(eventName, Bundle().apply {
            action?.let { putString("action", it) }
            actionResultType?.let { putString("actionResult", if (it == ActionResultType.SUCCESS) "success" else "error") }
            context?.let { putString("context", it) }
            label?.let { putString("id", it) }
        })
    }
}
