/*
 * Verification states; Moshi matches JSON strings to these constant names.
 */
package com.mitanix.feature_auth.data.json.entity

enum class VerificationStatusJson {
    WAITING,
    ACCEPTED,
    DENIED
}
