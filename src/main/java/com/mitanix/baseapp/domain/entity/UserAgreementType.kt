/*
 * The two kinds of agreement a user accepts: privacy and terms.
 */
package com.mitanix.baseapp.domain.entity

enum class UserAgreementType {
    PRIVACY,
    TERMS
}
