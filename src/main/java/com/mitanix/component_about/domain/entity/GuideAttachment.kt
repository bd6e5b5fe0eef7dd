/*
 * A file attached to a guide. It is Serializable because the serializable Guide holds a list of
 * these.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import java.io.Serializable

data class GuideAttachment(
    val id: Long,
    val fileName: String?,
    val rank: Int?,
    val fileId: Image?,
    val relatedGuideId: Long?
) : Serializable
