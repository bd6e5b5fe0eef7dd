/*
 * Turns a parsed user agreement into the domain UserAgreement.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserAgreementJson
import com.mitanix.baseapp.domain.entity.UserAgreement
import com.mitanix.baseapp.domain.entity.UserAgreementType

object UserAgreementMapper : BaseMapper<UserAgreement, UserAgreementJson> {

    override fun fromJson(json: UserAgreementJson): UserAgreement {
        // The type is uppercased and looked up by its exact constant name, so "privacy" becomes
        // PRIVACY. An unknown name makes valueOf throw IllegalArgumentException, which fails the
        // user mapping as well.
        return UserAgreement(
            type = UserAgreementType.valueOf(json.type.uppercase()),
            isValid = json.is_valid
        )
    }

    override fun toJson(entity: UserAgreement): UserAgreementJson {
        throw NotImplementedError()
    }
}
