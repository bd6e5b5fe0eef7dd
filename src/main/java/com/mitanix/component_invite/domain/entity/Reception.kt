/*
 * Domain reception; isCompanyDefault is nullable, so null is distinct from false.
 */
package com.mitanix.component_invite.domain.entity

data class Reception(
    val id: Long?,
    val uuid: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val name: String?,
    val isCompanyDefault: Boolean?
)
