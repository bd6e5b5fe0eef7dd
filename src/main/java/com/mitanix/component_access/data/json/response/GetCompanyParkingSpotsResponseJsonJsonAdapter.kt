/*
 * Reads and writes the top-level object of the company parking spots response, handing the
 * companies array to a list adapter obtained from Moshi. Decoding requires a non-null companies
 * key and skips every other key. Encoding always writes companies and rejects a null top-level
 * value.
 */
package com.mitanix.component_access.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCompanyParkingSpotsResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCompanyParkingSpotsResponseJson>() {
    /**
     * selectName returns 0 for companies and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companies")

    private val companiesAdapter: JsonAdapter<List<GetCompanyParkingSpotsResponseJson.CompanyJson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetCompanyParkingSpotsResponseJson.CompanyJson::class.java), emptySet(), "companies")

    /**
     * Capacity 56 is the label's exact length: 21 for the prefix, 34 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("GetCompanyParkingSpotsResponseJson").append(')') }

    override fun fromJson(reader: JsonReader): GetCompanyParkingSpotsResponseJson {
        var companies: List<GetCompanyParkingSpotsResponseJson.CompanyJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // An explicit JSON null fails at once, naming both the property and the JSON key.
                // A repeated companies key overwrites the earlier list.
                companies = companiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companies",
                "companies", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // companies is still null here only when the key never appeared, which raises a
        // missing-property error.
        return GetCompanyParkingSpotsResponseJson(
            companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetCompanyParkingSpotsResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companies")
        companiesAdapter.toJson(writer, value_.companies)
        writer.endObject()
    }
}
