/*
 * Adds Firebase Analytics reporting to single-result use cases in the same way as the
 * multiple-result base. The subclass names the event and may preset an action and a context, and
 * sendAnalytics puts those into a Bundle together with the result type, item id and per-call
 * context. No event is sent when analyticsEventName is null.
 */
package com.mitanix.baseapp.domain.usecase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import org.koin.core.component.inject

abstract class BaseSwpSingleUseCase<INPUT: Any?, RESULT> : BaseSingleUseCase<INPUT, RESULT>() {

    open var analyticsActionName: String? = null
    open var analyticsActionContextName: String? = null

    /**
     * This is not private, so subclasses can use it directly, as SignOutUseCase does for user
     * properties; Koin resolves it lazily.
     */
    val firebaseAnalytics: FirebaseAnalytics by inject()

    abstract val analyticsEventName: String?

    fun sendAnalytics(actionResultType: ActionResultType, itemId: String? = null, actionContextName: String? = null) {
        val data = Bundle()
        analyticsActionName?.run { data.putString("action", this) }
        // ERROR_INVALID_FORM and ERROR_NETWORK both report actionResult "error", and only
        // errorReason tells them apart.
        when (actionResultType) {
            ActionResultType.SUCCESS -> {
                data.putString("actionResult", "success")
            }
            ActionResultType.ERROR_INVALID_FORM -> {
                data.putString("actionResult", "error")
                data.putString("errorReason", "invalidForm")
            }
            ActionResultType.ERROR_NETWORK -> {
                data.putString("actionResult", "error")
                data.putString("errorReason", "networkError")
            }
            else -> {}
        }
        // A null or blank per-call context falls back to the subclass default.
        if (actionContextName?.isNotBlank() == true) {
            data.putString("context", actionContextName!!)
        } else {
            analyticsActionContextName?.run { data.putString("context", this) }
        }
        itemId?.run { data.putString("id", this) }

        analyticsEventName?.also { event ->
            firebaseAnalytics.sendAnalytics(event, data)
        }
    }
}
