package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlackListedDeviceJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlackListedDeviceJson>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the 0 to
     * 4 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "card_provider", "platform", "wireless_technology")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val cardProviderJsonAdapter: JsonAdapter<CardProviderJson?> =
        moshi.adapter(CardProviderJson::class.java, emptySet(), "card_provider")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BlackListedDeviceJson").append(')')
    }

    override fun fromJson(reader: JsonReader): BlackListedDeviceJson {
        var uuid: String? = null
        var name: String? = null
        var card_provider: CardProviderJson? = null
        var platform: String? = null
        var wireless_technology: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so two "name" entries keep the second
            // one; keys not in options return -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> card_provider = cardProviderJsonAdapter.fromJson(reader)
                3 -> platform = stringAdapter.fromJson(reader)
                4 -> wireless_technology = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlackListedDeviceJson(
            uuid = uuid,
            name = name,
            card_provider = card_provider,
            platform = platform,
            wireless_technology = wireless_technology,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlackListedDeviceJson?) {
        // Null input is rejected here, so callers must wrap this adapter with nullSafe() before
        // writing null devices.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("card_provider")
        cardProviderJsonAdapter.toJson(writer, value_.card_provider)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("wireless_technology")
        stringAdapter.toJson(writer, value_.wireless_technology)
        writer.endObject()
    }
}
