/*
 * Whether the user's agreement of the given type is still valid.
 */
package com.mitanix.baseapp.domain.entity

data class UserAgreement(
    val type: UserAgreementType,
    val isValid: Boolean
)
