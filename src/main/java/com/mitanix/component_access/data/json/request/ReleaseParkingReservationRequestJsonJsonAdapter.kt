/*
 * Converts ReleaseParkingReservationRequestJson to and from a JSON object with one required
 * integer field, "release_days". fromJson matches key names against a prebuilt options table and
 * skips any other keys. It rejects both an explicit null and a missing key. toJson writes that
 * single field and refuses a null instance.
 */
package com.mitanix.component_access.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReleaseParkingReservationRequestJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReleaseParkingReservationRequestJson>() {
    /**
     * selectName returns index 0 for "release_days" and -1 for any other name, which drives the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("release_days")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "release_days")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ReleaseParkingReservationRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): ReleaseParkingReservationRequestJson {
        var release_days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    release_days = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. This case is separate from an absent
                    // key, which is only caught after the loop.
                    if (release_days == null) {
                        throw Util.unexpectedNull("release_days", "release_days", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, release_days is still null at this point, so missingProperty
        // throws instead of building the object.
        return ReleaseParkingReservationRequestJson(
            release_days = release_days ?: throw Util.missingProperty("release_days", "release_days", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReleaseParkingReservationRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("release_days")
        intAdapter.toJson(writer, value_.release_days)
        writer.endObject()
    }
}
