/*
 * Bundles a message state, an optional string resource, its actions and an optional close
 * callback.
 */
package com.mitanix.component_access.domain.entity

import androidx.annotation.StringRes

import com.mitanix.component_access.data.repository.AccessMessageRepository.ActionMessageState

/**
 * closeAction defaults to null, so callers may omit it.
 */
data class Message(
    val state: ActionMessageState,
    @StringRes val messageResId: Int?,
    val actions: List<MessageAction>?,
    val closeAction: (() -> Unit)? = null
) {

}
