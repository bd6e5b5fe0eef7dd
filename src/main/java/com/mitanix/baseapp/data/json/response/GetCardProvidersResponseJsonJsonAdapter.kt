package com.mitanix.baseapp.data.json.response

import com.mitanix.baseapp.data.json.entity.CardProviderJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// NB: Do not edit! Auto-Generated Code.
class GetCardProvidersResponseJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetCardProvidersResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listAdapter: JsonAdapter<List<CardProviderJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardProviderJson::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetCardProvidersResponseJson").append(')')
    }

  override fun fromJson(reader: JsonReader): GetCardProvidersResponseJson {
    var data_: List<CardProviderJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetCardProvidersResponseJson(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCardProvidersResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
