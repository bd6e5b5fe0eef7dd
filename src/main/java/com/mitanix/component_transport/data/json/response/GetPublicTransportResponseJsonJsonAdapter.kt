/*
 * Converts the public transport response between JSON and GetPublicTransportResponseJson using
 * Moshi. Reading walks the object's keys, passes the "transports" value to a list adapter that
 * Moshi supplies for PublicTransportJson, and skips every other key. Writing emits a one-key
 * object through that same list adapter, so both directions share one element adapter.
 */
package com.mitanix.component_transport.data.json.response

import com.mitanix.component_transport.data.json.entity.PublicTransportJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see GetPublicTransportResponseJson
 */
internal class GetPublicTransportResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GetPublicTransportResponseJson>() {
    /**
     * The "transports" key is at index 0 of this options table, so selectName returns 0 for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transports")
    private val transportsAdapter: JsonAdapter<List<PublicTransportJson>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PublicTransportJson::class.java), emptySet(), "transports"
    )

    override fun toString(): String {
        val stringBuilder = StringBuilder(52).append("GeneratedJsonAdapter(").append("GetPublicTransportResponseJson")
        return stringBuilder.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GetPublicTransportResponseJson {
        var transports: List<PublicTransportJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at this point, while an absent key is only
                    // caught after the loop.
                    transports = transportsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "transports", "transports", reader
                        )
                }
            }
        }
        reader.endObject()
        // If the key never appeared, transports is still null and missingProperty is thrown
        // instead of building the object.
        return GetPublicTransportResponseJson(
            transports = transports ?: throw Util.missingProperty(
                "transports", "transports", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPublicTransportResponseJson?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; wrapping the adapter with
            // nullSafe() handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transports")
        transportsAdapter.toJson(writer, value_.transports)
        writer.endObject()
    }
}
