package com.mitanix.baseapp.domain.entity

/**
 * The API session: expires is the access token's expiry as an API date-time string.
 */
data class Token(
    val accessToken: String,
    val refreshToken: String,
    val expires: String?
)
