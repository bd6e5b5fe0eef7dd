/*
 * Reads and writes CardProviderJson for Moshi while requiring that both fields are present and
 * non-null. fromJson collects the two strings while scanning keys. It builds the object only after
 * endObject, and it fails if either field was never seen.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardProviderJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardProviderJson>() {

    /**
     * Index 0 maps to uuid and index 1 to name in selectName, so this order must stay aligned with
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CardProviderJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CardProviderJson {
        var uuid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once through unexpectedNull rather than
                    // being stored.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here: for example, {"uuid":"a"} leaves name null and throws
        // missingProperty for name.
        return CardProviderJson(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardProviderJson?) {
        // Null input throws, so wrap this adapter with nullSafe() to allow null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
