/*
 * The stored file behind a Document. id is always set.
 */
package com.mitanix.component_about.domain.entity

data class DocumentFile(
    val id: Long,
    val uuid: String?,
    val url: String?,
    val thumbnailPattern: String?
)
