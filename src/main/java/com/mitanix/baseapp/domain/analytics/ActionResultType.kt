/*
 * Outcome of a user action: success, or one of three error causes.
 */
package com.mitanix.baseapp.domain.analytics

enum class ActionResultType {
    SUCCESS,
    ERROR_INVALID_FORM,
    ERROR_NETWORK,
    ERROR_OTHER
}
