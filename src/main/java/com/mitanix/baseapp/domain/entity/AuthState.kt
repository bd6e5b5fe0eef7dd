package com.mitanix.baseapp.domain.entity

enum class AuthState {
    DEFAULT,
    ANONYMOUS,
    SIGNED_IN,
    NOT_VERIFIED,
    MANUAL_VERIFICATION_REQUIRED,
    MANUAL_VERIFICATION_WAITING,
    VERIFIED;

    /** True once the user holds a session, verified or not. */
    fun isSignedIn(): Boolean = this != DEFAULT && this != ANONYMOUS
}
