/*
 * Lets a multiple-result use case report Firebase Analytics events. A subclass supplies the event
 * name and may set an action and a default context. sendAnalytics combines those with a result
 * type, an optional item id and an optional per-call context into a Bundle, which it passes to the
 * sendAnalytics extension. Nothing is sent while analyticsEventName is null.
 */
package com.mitanix.baseapp.domain.usecase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.domain.BaseMultipleUseCase
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import org.koin.core.component.inject

abstract class BaseSwpMultipleUseCase<INPUT: Any?, RESULT> : BaseMultipleUseCase<INPUT, RESULT>() {

    open var analyticsActionName: String? = null
    open var analyticsActionContextName: String? = null

    /**
     * Koin resolves this lazily on first access, so Koin must be started before sendAnalytics
     * runs.
     */
    private val firebaseAnalytics: FirebaseAnalytics by inject()

    abstract val analyticsEventName: String?

    fun sendAnalytics(actionResultType: ActionResultType, itemId: String? = null, actionContextName: String? = null) {
        val data = Bundle()
        analyticsActionName?.run { data.putString("action", this) }
        // Any other result type adds neither actionResult nor errorReason.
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
        // A per-call context is used only if it is non-blank; for example "  " falls back to
        // analyticsActionContextName.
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
