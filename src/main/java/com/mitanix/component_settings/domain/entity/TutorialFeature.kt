package com.mitanix.component_settings.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.component_settings.R

/**
 * The features a tutorial page can present, named as the settings' tutorial keys (upper case).
 */
enum class TutorialFeature(@StringRes val tutorialLabelResId: Int, @DrawableRes val imageResId: Int) {
    ACCESS(R.string.tutorial_label_access, R.drawable.tutorial_access),
    RESERVATIONS(R.string.tutorial_label_reservations, R.drawable.tutorial_reservations),
    GUESTBOOK(R.string.tutorial_label_guestbook, R.drawable.tutorial_guestbook),
    EVENTS(R.string.tutorial_label_events, R.drawable.tutorial_events),
    FORUMS_AND_MARKET(R.string.tutorial_label_forums_and_market, R.drawable.tutorial_forums_and_market)
}
