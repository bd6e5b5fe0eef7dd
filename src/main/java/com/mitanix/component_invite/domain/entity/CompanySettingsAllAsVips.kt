/*
 * Holds one module/key setting with a nullable Boolean value; every field is optional.
 */
package com.mitanix.component_invite.domain.entity

data class CompanySettingsAllAsVips(
    var module: String? = null,
    var key: String? = null,
    var value: Boolean? = null
)
