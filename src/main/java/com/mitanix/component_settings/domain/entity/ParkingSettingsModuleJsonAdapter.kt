/*
 * Converts ParkingSettingsModule to and from JSON with Moshi by hand. Reading matches each name
 * against options, hands the value to a boxed Boolean or Int delegate, and builds the entity once
 * the object ends. Writing emits the three fields in a fixed order through the same delegates.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParkingSettingsModuleJsonAdapter(moshi: Moshi) : JsonAdapter<ParkingSettingsModule>() {
    /**
     * The index order here sets the when branches in fromJson: 0 is enabled, 1 is guestInvitation
     * and 2 is reservationDaysAhead.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "guestInvitation",
        "reservationDaysAhead")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reservationDaysAhead")

    override fun toString(): String {
        // 43 is the exact length of GeneratedJsonAdapter(ParkingSettingsModule): 21 + 21 + 1.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ParkingSettingsModule").append(')') }
    }

    override fun fromJson(reader: JsonReader): ParkingSettingsModule {
        var enabled: Boolean?
        var guestInvitation: Boolean?
        var reservationDaysAhead: Int?
        reader.beginObject()
        // Fields absent from the JSON stay null, so {"enabled":true} yields guestInvitation and
        // reservationDaysAhead as null.
        enabled = null
        guestInvitation = null
        reservationDaysAhead = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0  -> {
                    enabled = booleanAdapter.fromJson(reader)
                }

                1  -> {
                    guestInvitation = booleanAdapter.fromJson(reader)
                }

                2  -> {
                    reservationDaysAhead = integerAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value; an unknown "foo":1 is dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParkingSettingsModule(
            enabled = enabled,
            guestInvitation = guestInvitation,
            reservationDaysAhead = reservationDaysAhead
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParkingSettingsModule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("guestInvitation")
        booleanAdapter.toJson(writer, value_.guestInvitation)
        writer.name("reservationDaysAhead")
        integerAdapter.toJson(writer, value_.reservationDaysAhead)
        writer.endObject()
    }
}
