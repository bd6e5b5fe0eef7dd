/*
 * Carries an agreement type with optional name, content, popup and warning texts.
 */
package com.mitanix.feature_auth.domain.entity

data class Agreement(
    val type: String,
    val name: String?,
    val content: String?,
    val popupTitle: String?,
    val popupContent: String?,
    val warningTitle: String?,
    val warningContent: String?,
)
