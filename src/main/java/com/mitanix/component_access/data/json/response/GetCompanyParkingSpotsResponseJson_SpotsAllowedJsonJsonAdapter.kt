/*
 * Decodes and encodes the spots_allowed object, whose single bookable field is an optional
 * integer. Unlike the two enclosing adapters, nothing here rejects a missing or null value. An
 * absent key and an explicit null both yield bookable = null, and other keys are skipped.
 */
package com.mitanix.component_access.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCompanyParkingSpotsResponseJson_SpotsAllowedJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCompanyParkingSpotsResponseJson.SpotsAllowedJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookable")

    /**
     * The boxed Integer class is used so the adapter can carry null as well as numbers.
     */
    private val bookableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "bookable")

    /**
     * 73 = 21 for the prefix + 51 for the nested type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(73) {
            append("GeneratedJsonAdapter(").append("GetCompanyParkingSpotsResponseJson.SpotsAllowedJson").append(')'
            ) }

    override fun fromJson(
        reader: JsonReader
    ): GetCompanyParkingSpotsResponseJson.SpotsAllowedJson {
        var bookable: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                bookable = bookableAdapter.fromJson(reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        return GetCompanyParkingSpotsResponseJson.SpotsAllowedJson(
            bookable = bookable
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: GetCompanyParkingSpotsResponseJson.SpotsAllowedJson?) {
        // Only the top-level value must be non-null. A null bookable inside it is passed on to
        // bookableAdapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookable")
        bookableAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }
}
