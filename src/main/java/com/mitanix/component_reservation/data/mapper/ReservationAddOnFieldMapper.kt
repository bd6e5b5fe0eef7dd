/*
 * Turns add-on field JSON into domain fields, walking nested child fields recursively and mapping
 * each option through ReservationAddOnOptionMapper. A field that has no id gets one from a seeded
 * Random held by the object. That Random is shared by every call, so the ids it generates depend
 * on how many id-less fields were mapped before.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_reservation.data.json.entity.ReservationAddOnFieldJson
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import kotlin.random.Random

object ReservationAddOnFieldMapper :
    BaseMapper<ReservationAddOnField, ReservationAddOnFieldJson> {
    /**
     * The fixed seed makes the generated ids repeat in the same order each time the process
     * starts.
     */
    private val random = Random(568)
    override fun fromJson(json: ReservationAddOnFieldJson): ReservationAddOnField {
        // Fields without an id get a random one, shared with their children as parent id
        val id = json.id ?: random.nextInt()
        return ReservationAddOnField(
            fields = json.fields?.map { field ->
                field.parentId = id
                ReservationAddOnFieldMapper.fromJson(field)
            },
            id = id,
            max = json.max,
            min = json.min,
            options = json.options?.map(ReservationAddOnOptionMapper::fromJson),
            required = json.required,
            type = json.type.toEnum(ReservationAddOnFieldType::class),
            label = json.label,
            parentId = json.parentId,
        )
    }

    override fun toJson(entity: ReservationAddOnField): ReservationAddOnFieldJson =
        throw NotImplementedError()
}
