/*
 * Guest status values; SCHEDULED is the only one defined.
 */
package com.mitanix.component_invite.domain.entity

enum class GuestStatusType {
    SCHEDULED
}
