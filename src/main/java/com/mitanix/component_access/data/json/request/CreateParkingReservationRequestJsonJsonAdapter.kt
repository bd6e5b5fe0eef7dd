/*
 * Converts CreateParkingReservationRequestJson to and from a JSON object with the keys spot_uuid,
 * from and to, sharing one Moshi String adapter. Reading gathers each key into a nullable local
 * and skips unknown keys. It builds the object only after the closing brace, so key order does not
 * matter. Writing emits the three keys in a fixed order.
 */
package com.mitanix.component_access.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateParkingReservationRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateParkingReservationRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spot_uuid", "from", "to")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "spot_uuid")

  /**
   * Capacity 57 is the exact length of the text: 21 for the prefix and its parenthesis, 35 for the
   * class name, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CreateParkingReservationRequestJson").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateParkingReservationRequestJson {
    var spot_uuid: String? = null
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key; a JSON null throws
      // at once, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> spot_uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spot_uuid",
            "spot_uuid", reader)
        1 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        2 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and raises a missing-property error.
    return CreateParkingReservationRequestJson(
        spot_uuid = spot_uuid ?: throw Util.missingProperty("spot_uuid", "spot_uuid", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateParkingReservationRequestJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spot_uuid")
    stringAdapter.toJson(writer, value.spot_uuid)
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.name("to")
    stringAdapter.toJson(writer, value.to)
    writer.endObject()
  }
}
