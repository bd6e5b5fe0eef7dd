package com.mitanix.base.domain

/**
 * The visual family the app belongs to; SLG apps take the SL Green style.
 */
enum class AppFamily {
    SWP, SLG
}
