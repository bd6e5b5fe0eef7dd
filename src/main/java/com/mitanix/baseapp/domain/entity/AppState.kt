package com.mitanix.baseapp.domain.entity

/**
 * General state of the application, kept by AppStateRepository between launches.
 */
data class AppState(
    val authState: AuthState = AuthState.DEFAULT,
    val tutorialState: TutorialState = TutorialState.DEFAULT,
    val signedInUserId: Long? = null,
    val apiToken: Token? = null,
    val pushToken: String? = null,
    val applicationUid: String? = null,
    val applicationToken: String? = null,
    val developerModeOn: Boolean = false
)
