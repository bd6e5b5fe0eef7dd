/*
 * Forwards the continue click on the forbidden-email screen to the sign-in route through the
 * injected AuthNavigator.
 */
package com.mitanix.feature_auth.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class ForbiddenEmailViewModel : BaseFragmentViewModel() {
    private val navigator by inject<AuthNavigator>()

    fun onClickContinue() {
        navigator.actionFromForbiddenEmailToSignIn()
    }
}
