/*
 * Progress of a virtual card request: not sent, sent, or rejected.
 */
package com.mitanix.baseapp.domain.entity

enum class VirtualCardRequestStatus {
    NOT_SEND,
    SEND,
    REJECTED_BY_APPROVER
}
