/*
 * Converts between JSON objects and ParkingSpotJson through Moshi, using String, Boolean and
 * nullable-String delegate adapters obtained from the Moshi instance once, at construction.
 * fromJson matches each key against the options table, decodes its value with the matching
 * delegate into a local variable, and builds the object only after the closing brace. Nine fields
 * are required and non-null; license_plate alone may be null or absent. toJson writes all ten keys
 * back in a fixed order.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParkingSpotJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParkingSpotJson>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * it, so reordering or inserting names here changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "company_uuid",
      "location_uuid", "number", "occupied", "is_public", "status", "label", "type",
      "license_plate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "occupied")

  /**
   * Kept apart from stringAdapter so that a JSON null for license_plate is accepted instead of
   * being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "license_plate")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ParkingSpotJson").append(')')
  }

  /**
   * Locals start as null so that a key never seen can be told apart from one that was read; a
   * duplicate key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ParkingSpotJson {
    var uuid: String? = null
    var company_uuid: String? = null
    var location_uuid: String? = null
    var number: String? = null
    var occupied: Boolean? = null
    var is_public: Boolean? = null
    var status: String? = null
    var label: String? = null
    var type: String? = null
    var license_plate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here, while reading, as an unexpected null; for
        // example, {"uuid":null} throws before the rest of the object is read.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> company_uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company_uuid",
            "company_uuid", reader)
        2 -> location_uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location_uuid",
            "location_uuid", reader)
        3 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        4 -> occupied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occupied",
            "occupied", reader)
        5 -> is_public = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_public",
            "is_public", reader)
        6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        7 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        8 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // No check here, so a JSON null and an absent key both leave license_plate null.
        9 -> license_plate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name, so unknown keys are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys can only be detected here, after endObject; the first absent one in
    // argument order raises missingProperty.
    return ParkingSpotJson(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        company_uuid = company_uuid ?: throw Util.missingProperty("company_uuid", "company_uuid",
            reader),
        location_uuid = location_uuid ?: throw Util.missingProperty("location_uuid", "location_uuid",
            reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        occupied = occupied ?: throw Util.missingProperty("occupied", "occupied", reader),
        is_public = is_public ?: throw Util.missingProperty("is_public", "is_public", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        license_plate = license_plate
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParkingSpotJson?) {
    if (value_ == null) {
      // Callers that need to write null must use the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("company_uuid")
    stringAdapter.toJson(writer, value_.company_uuid)
    writer.name("location_uuid")
    stringAdapter.toJson(writer, value_.location_uuid)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("occupied")
    booleanAdapter.toJson(writer, value_.occupied)
    writer.name("is_public")
    booleanAdapter.toJson(writer, value_.is_public)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("license_plate")
    // A null plate is passed on to the nullable adapter rather than being left out by this method.
    nullableStringAdapter.toJson(writer, value_.license_plate)
    writer.endObject()
  }
}
