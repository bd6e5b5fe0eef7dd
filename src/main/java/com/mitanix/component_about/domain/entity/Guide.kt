/*
 * A guide with its text and attachments. Java serialization of it also writes its Image and every
 * GuideAttachment, so those types must serialize too.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class Guide(
    val id: Long,
    val name: String?,
    val type: String?,
    val company: String?,
    val subtitle: String?,
    val text: String?,
    val coverImage: Image?,
    val attachments: List<GuideAttachment>?
) : java.io.Serializable
