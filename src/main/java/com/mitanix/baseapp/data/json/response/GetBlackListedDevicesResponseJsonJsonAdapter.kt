package com.mitanix.baseapp.data.json.response

import com.mitanix.baseapp.data.json.entity.BlackListedDeviceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// NB: Do not edit! Auto-Generated Code.
class GetBlackListedDevicesResponseJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetBlackListedDevicesResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listAdapter: JsonAdapter<List<BlackListedDeviceJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlackListedDeviceJson::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetBlackListedDevicesResponseJson").append(')')
    }

  override fun fromJson(reader: JsonReader): GetBlackListedDevicesResponseJson {
    var data_: List<BlackListedDeviceJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = listAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBlackListedDevicesResponseJson(
        data = data_,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetBlackListedDevicesResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
