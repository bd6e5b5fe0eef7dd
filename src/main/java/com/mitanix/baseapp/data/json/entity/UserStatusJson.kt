/*
 * Named user states; UserJson keeps its status as a String, not as this type.
 */
package com.mitanix.baseapp.data.json.entity

enum class UserStatusJson {
    UNKNOWN_USER,
    PREREGISTERED,
    NOT_VERIFIED,
    MANUAL_VERIFICATION_REQUIRED,
    MANUAL_VERIFICATION_WAITING,
    VERIFIED,
    LOCKED,
    FORBIDDEN,
    TERMINATED
}
