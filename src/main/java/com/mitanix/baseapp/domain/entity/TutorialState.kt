/*
 * Tutorial progress: DEFAULT until it is done, then FINISHED.
 */
package com.mitanix.baseapp.domain.entity

enum class TutorialState {
    DEFAULT,
    FINISHED
}
