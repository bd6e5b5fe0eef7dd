package com.mitanix.baseapp.domain.utils

import androidx.annotation.DrawableRes
import com.mitanix.baseapp.R

/**
 * The icon shown in place of a missing image of each kind of content.
 */
enum class ImagePlaceholderType(@DrawableRes val drawableResId: Int) {
    USER(R.drawable.ic_person),
    PHOTO(R.drawable.ic_person),
    EVENT(R.drawable.ic_image_placeholder),
    FORUM(R.drawable.ic_image_placeholder),
    NEWS(R.drawable.ic_image_placeholder),
    MARKET(R.drawable.ic_image_placeholder),
    SPECIAL_OFFER(R.drawable.ic_image_placeholder),
    GUIDE(R.drawable.ic_image_placeholder),
    OTHER(R.drawable.ic_image_placeholder)
}
