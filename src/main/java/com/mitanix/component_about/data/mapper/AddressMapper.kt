/*
 * Renames the shared AddressJson fields into this component's Address entity one to one, with no
 * conversion or defaults.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.component_about.domain.entity.Address

internal object AddressMapper : BaseMapper<Address, AddressJson> {

    override fun fromJson(json: AddressJson): Address {
        // The JSON descnumber feeds houseNumber and orientnumber feeds flatNumber. All values pass
        // through unchanged.
        return Address(
            streetName = json.street,
            houseNumber = json.descnumber,
            flatNumber = json.orientnumber,
            city = json.city,
            zipCode = json.zip,
            countryName = json.country,
        )
    }

    override fun toJson(entity: Address): AddressJson {
        TODO()
    }

}
