package com.mitanix.baseapp.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// NB: Do not edit! Auto-Generated Code.
class RefreshTokenRequestJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<RefreshTokenRequestJson>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("client_id", "refresh_token", "grant_type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "client_id")

  @Volatile
  private var cachedConstructor: Constructor<RefreshTokenRequestJson>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshTokenRequestJson").append(')')
    }

  override fun fromJson(reader: JsonReader): RefreshTokenRequestJson {
    var client_id: String? = null
    var refresh_token: String? = null
    var grant_type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id", "client_id", reader)
        }
        1 -> {
          refresh_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
        }
        2 -> {
          grant_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
              "grant_type", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffb.toInt()) {
      RefreshTokenRequestJson(
        client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
        refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
            "refresh_token", reader),
        grant_type = grant_type!!
      )
    } else {
      val localConstructor: Constructor<RefreshTokenRequestJson> = this.cachedConstructor ?:
          RefreshTokenRequestJson::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
          refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
          grant_type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refresh_token)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grant_type)
    writer.endObject()
  }
}
