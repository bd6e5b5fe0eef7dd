/*
 * A gallery entry. It is Java-serializable, which also requires its Image to be serializable.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class Gallery(
    val id: Long,
    val title: String?,
    val type: String?,
    val rank: Int?,
    val file: Image?
) : java.io.Serializable
