/*
 * Describes one attached file; only id is required, and every other field may be null.
 */
package com.mitanix.feature_dashboard.domain.entity

data class ContentBlockAttachment(
    val id: Long,
    val fileName: String?,
    val rank: Int?,
    val uuid: String?,
    val url: String?,
    val thumbnailPattern: String?
)
