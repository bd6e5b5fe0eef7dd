/*
 * Mutable, serializable license plate with a nullable default flag and uuid.
 */
package com.mitanix.component_access.domain.entity

import java.io.Serializable

data class LicensePlate(
    var licensePlate: String?,
    var default: Boolean?,
    var uuid: String?
): Serializable {
}
