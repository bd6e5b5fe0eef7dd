/*
 * Reads and writes the parking reservation list response. Its one known key, parkingReservation,
 * is decoded by a list adapter built for ParkingSpotJson elements. The list is optional: a missing
 * key or an explicit null yields a null list without any error, and every other key is skipped.
 * Encoding rejects only a null top-level value.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.ParkingSpotJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetMyParkingReservationListResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMyParkingReservationListResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parkingReservation")

    /**
     * The adapter type is nullable because the parkingReservation field itself may be null.
     */
    private val listAdapter: JsonAdapter<List<ParkingSpotJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ParkingSpotJson::class.java), emptySet(), "parkingReservation")

    /**
     * 61 = 21 for the prefix + 39 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("GetMyParkingReservationListResponseJson").append(')')
            }

    override fun fromJson(reader: JsonReader): GetMyParkingReservationListResponseJson {
        var parkingReservation: List<ParkingSpotJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // Repeated keys overwrite, so the last parkingReservation value in the object is
                // kept.
                parkingReservation = listAdapter.fromJson(reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        return GetMyParkingReservationListResponseJson(
            parkingReservation = parkingReservation
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: GetMyParkingReservationListResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkingReservation")
        listAdapter.toJson(writer, value_.parkingReservation)
        writer.endObject()
    }
}
