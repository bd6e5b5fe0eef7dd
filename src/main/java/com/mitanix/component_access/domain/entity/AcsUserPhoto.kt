/*
 * Immutable photo record whose id, uuid, url and thumbnail pattern may each be null.
 */
package com.mitanix.component_access.domain.entity

data class AcsUserPhoto(
    val id: Long?,
    val uuid: String?,
    val url: String?,
    val thumbnailPattern: String?
) {
}
