/*
 * Reads and writes OpeningHourJson with Moshi, mapping eight snake_case JSON keys to its fields.
 * fromJson walks the object once, matches each key by its index in options and hands the value to
 * nullable Long, String or Boolean adapters taken from the Moshi instance; keys it does not know
 * are skipped. toJson writes all eight keys in a fixed order.
 */
package com.mitanix.component_canteen.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OpeningHourJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpeningHourJson>() {
    /**
     * The position of each name here is the index that fromJson's when branches on, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "day",
            "from",
            "to",
            "from_iso",
            "to_iso",
            "opened",
            "is_today")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * A single String adapter serves day, from, to, from_iso and to_iso.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "day")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "opened")

    override fun toString(): String = "GeneratedJsonAdapter(" + "OpeningHourJson" + ")"

    override fun fromJson(reader: JsonReader): OpeningHourJson {
        // Every field starts as null, so a missing key gives null in the result instead of an
        // error.
        var id: Long? = null
        var day: String? = null
        var from: String? = null
        var to: String? = null
        var from_iso: String? = null
        var to_iso: String? = null
        var opened: Boolean? = null
        var is_today: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> day = stringAdapter.fromJson(reader)
                2 -> from = stringAdapter.fromJson(reader)
                3 -> to = stringAdapter.fromJson(reader)
                4 -> from_iso = stringAdapter.fromJson(reader)
                5 -> to_iso = stringAdapter.fromJson(reader)
                6 -> opened = booleanAdapter.fromJson(reader)
                7 -> is_today = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpeningHourJson(
                id = id,
                day = day,
                from = from,
                to = to,
                from_iso = from_iso,
                to_iso = to_iso,
                opened = opened,
                is_today = is_today
        )
    }

    /**
     * A null value throws; callers that need to write null should wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OpeningHourJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null field is still handed to the delegate adapter, so the key and its null value go
        // through the writer's normal null handling.
        longAdapter.toJson(writer, value.id)
        writer.name("day")
        stringAdapter.toJson(writer, value.day)
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("from_iso")
        stringAdapter.toJson(writer, value.from_iso)
        writer.name("to_iso")
        stringAdapter.toJson(writer, value.to_iso)
        writer.name("opened")
        booleanAdapter.toJson(writer, value.opened)
        writer.name("is_today")
        booleanAdapter.toJson(writer, value.is_today)
        writer.endObject()
    }
}
