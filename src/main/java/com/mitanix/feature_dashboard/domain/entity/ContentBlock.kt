package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.baseapp.domain.entity.Image

/**
 * An article of a dashboard, with its contacts, photos and attached files.
 */
data class ContentBlock(
    val id: Long,
    val title: String?,
    val category: String?,
    val perex: String?,
    val body: String?,
    val phoneNumber: String?,
    val website: String?,
    val email: String?,
    val facebook: String?,
    val dashboard: String?,
    val photos: List<Image>?,
    val attachments: List<ContentBlockAttachment>?
)
