package com.mitanix.component_about.domain.entity

/**
 * size is in bytes.
 */
data class Document(
    val id: Long,
    val name: String?,
    val description: String?,
    val size: Long?,
    val mime: String?,
    val file: DocumentFile?
)
