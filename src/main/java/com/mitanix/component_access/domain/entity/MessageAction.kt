/*
 * Pairs a string-resource label, an optional icon with its gravity, and a no-argument callback to
 * invoke.
 */
package com.mitanix.component_access.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessageAction(
    @StringRes val actionMessageResId: Int,
    @DrawableRes val iconDrawableRes: Int? = null,
    @ActionIconGravity val iconGravity: Int? = null,
    val action: () -> Unit,
)
