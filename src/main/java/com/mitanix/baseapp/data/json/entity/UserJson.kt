package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The user as the API sends it. building and location carry the id and name of the user's
 * building and floor.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserJson(
    val id: Long,
    val uuid: String? = null,
    val email: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val profession: String? = null,
    val status: String? = null,
    val has_photo: Boolean = false,
    val image: ImageJson? = null,
    val company: CompanyJson? = null,
    val building: LocationJson? = null,
    val location: LocationJson? = null,
    val agreements: List<UserAgreementJson>? = null,
    val permissions: UserPermissionsJson? = null,
    val virtual_card_request_status: String? = null
)
