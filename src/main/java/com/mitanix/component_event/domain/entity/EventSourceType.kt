/*
 * Source of an event. FACEBOOK and EVENTBRITE carry an icon drawable, while INTERNAL's icon id
 * defaults to null.
 */
package com.mitanix.component_event.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.baseapp.R

enum class EventSourceType(@DrawableRes val iconDrawableResId: Int? = null) {
    FACEBOOK(iconDrawableResId = R.drawable.ic_event_author_facebook),
    EVENTBRITE(iconDrawableResId = R.drawable.ic_event_author_eventbrite),
    INTERNAL()
}
