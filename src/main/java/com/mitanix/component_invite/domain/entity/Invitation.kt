/*
 * Domain invitation in which every field may be null, with the stay held as one Joda-Time Interval
 * instead of two date strings.
 */
package com.mitanix.component_invite.domain.entity

import org.joda.time.Interval

data class Invitation(
    val id: Long?,
    val name: String?,
    val titleGenerated: String?,
    val description: String?,
    val additionalInfoInvite: String?,
    val dateInterval: Interval?,
    val guests: List<Guest>?,
    val receptionId: String?,
    val parkingAllowed: Boolean?
)
