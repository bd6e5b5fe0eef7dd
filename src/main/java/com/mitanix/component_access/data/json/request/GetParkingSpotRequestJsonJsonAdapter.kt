/*
 * Converts GetParkingSpotRequestJson to and from a JSON object holding two required string keys,
 * from and to. Reading reads fields in any order and ignores unknown keys. It checks completeness
 * only after the object ends. Writing always puts from before to.
 */
package com.mitanix.component_access.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetParkingSpotRequestJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetParkingSpotRequestJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "from"
    )

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetParkingSpotRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): GetParkingSpotRequestJson {
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under from or to throws immediately, before the missing-property
                // check below is reached.
                0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "from", "from",
                    reader
                )

                1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "to", "to", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have appeared; if either is absent, this throws after the whole object
        // has been consumed.
        return GetParkingSpotRequestJson(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetParkingSpotRequestJson?) {
        // Null input throws here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
