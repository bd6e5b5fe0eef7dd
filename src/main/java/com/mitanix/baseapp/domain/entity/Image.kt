package com.mitanix.baseapp.domain.entity

import java.io.Serializable

/**
 * An image on the server (id, url, thumbnailPattern) or a local one not uploaded yet (uri).
 */
data class Image(
    val uri: String? = null,
    val url: String? = null,
    val id: Long? = null,
    val thumbnailPattern: String? = null
) : Serializable
