/*
 * A user's profile: identity, company and building placement, agreement and verification flags,
 * image, permissions and virtual card request status. It also derives two display strings from
 * these fields. The title is an empty string when both name and surname are null.
 */
package com.mitanix.baseapp.domain.entity

data class User(
    val id: Long,
    val uuid: String?,
    val email: String?,
    val name: String?,
    val surname: String?,
    val profession: String?,
    val company: Company?,
    val buildingId: Long?,
    val buildingName: String?,
    val locationId: Long?,
    val locationName: String?,
    val privacyAgreementAccepted: Boolean,
    val termsAgreementAccepted: Boolean,
    val isVerified: Boolean,
    val image: Image?,
    val permissions: UserPermissions,
    val virtualCardRequestStatus: VirtualCardRequestStatus?
) {
    /** Name and surname, e.g. "Jane Doe". */
    val formattedUserTitle: String
        get() = listOfNotNull(name, surname).joinToString(" ")

    /**
     * The subtitle is just the profession, null when none is set.
     */
    val formattedUserSubTitle: String?
        get() = profession
}
