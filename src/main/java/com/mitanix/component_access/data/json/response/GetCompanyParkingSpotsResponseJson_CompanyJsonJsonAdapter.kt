/*
 * Decodes and encodes one company entry whose only known key is spots_allowed. The nested object
 * is handled by a SpotsAllowedJson adapter taken from Moshi at construction. The property is
 * called spotsAllowed in Kotlin but spots_allowed in JSON, so error messages carry both names.
 * Decoding fails if the key is missing or null, and unrecognised keys are skipped.
 */
package com.mitanix.component_access.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCompanyParkingSpotsResponseJson_CompanyJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCompanyParkingSpotsResponseJson.CompanyJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("spots_allowed")

    /**
     * Created once per adapter instance, so every company decoded by this adapter reuses the same
     * nested adapter.
     */
    private val spotsAllowedAdapter: JsonAdapter<GetCompanyParkingSpotsResponseJson.SpotsAllowedJson>
            = moshi.adapter(GetCompanyParkingSpotsResponseJson.SpotsAllowedJson::class.java, emptySet(),
            "spotsAllowed")

    /**
     * 68 = 21 for the prefix + 46 for the nested type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(68) {
            append("GeneratedJsonAdapter(").append("GetCompanyParkingSpotsResponseJson.CompanyJson").append(')'
            ) }

    override fun fromJson(
        reader: JsonReader
    ): GetCompanyParkingSpotsResponseJson.CompanyJson {
        var spotsAllowed: GetCompanyParkingSpotsResponseJson.SpotsAllowedJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A repeated spots_allowed key overwrites the earlier value, so only the last one
                // is kept.
                spotsAllowed = spotsAllowedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spotsAllowed",
                "spots_allowed", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // spotsAllowed is null here only if the key never appeared, and that raises a
        // missing-property error.
        return GetCompanyParkingSpotsResponseJson.CompanyJson(
            spotsAllowed = spotsAllowed ?: throw Util.missingProperty("spotsAllowed", "spots_allowed", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: GetCompanyParkingSpotsResponseJson.CompanyJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spots_allowed")
        spotsAllowedAdapter.toJson(writer, value_.spotsAllowed)
        writer.endObject()
    }
}
