/*
 * Converts CardDetailJson to and from a JSON object of nine optional fields. fromJson matches each
 * key against a fixed options table, and the table position picks which local variable to fill. It
 * skips unknown keys and builds the object without any presence check, so no field is required.
 * Seven text fields share one String adapter, and device and serial_number share a general Object
 * adapter. toJson emits the fields in the same order as the table.
 */
package com.mitanix.component_access.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardDetailJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDetailJson>() {
    /**
     * Each name's position here is the index selectName returns. Reordering this list without
     * renumbering the when branches in fromJson would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "card_number", "type", "state", "provider",
            "facility_code", "device", "serial_number", "created_at")

    /**
     * This one String adapter serves all seven text fields, not only uuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * device and serial_number are typed Any?, so whatever JSON value appears is kept as read,
     * such as a string, number, list or map.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "device")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardDetailJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CardDetailJson {
        var uuid: String? = null
        var card_number: String? = null
        var type: String? = null
        var state: String? = null
        var provider: String? = null
        var facility_code: String? = null
        var device_: Any? = null
        var serial_number: Any? = null
        var created_at: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    card_number = stringAdapter.fromJson(reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                }
                3 -> {
                    state = stringAdapter.fromJson(reader)
                }
                4 -> {
                    provider = stringAdapter.fromJson(reader)
                }
                5 -> {
                    facility_code = stringAdapter.fromJson(reader)
                }
                6 -> {
                    device_ = objectAdapter.fromJson(reader)
                }
                7 -> {
                    serial_number = objectAdapter.fromJson(reader)
                }
                8 -> {
                    created_at = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are still null here. For example, an empty object {}
        // yields a CardDetailJson with all nine fields null.
        return CardDetailJson(
            uuid = uuid,
            card_number = card_number,
            type = type,
            state = state,
            provider = provider,
            facility_code = facility_code,
            device = device_,
            serial_number = serial_number,
            created_at = created_at
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardDetailJson?) {
        // A null instance is refused rather than written as JSON null. A caller wanting null
        // output must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the options-table order, with device and serial_number going
        // through the Object adapter.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("card_number")
        stringAdapter.toJson(writer, value_.card_number)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("facility_code")
        stringAdapter.toJson(writer, value_.facility_code)
        writer.name("device")
        objectAdapter.toJson(writer, value_.device)
        writer.name("serial_number")
        objectAdapter.toJson(writer, value_.serial_number)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.endObject()
    }
}
