/*
 * Converts ParkingReservationJson to and from a JSON object with Moshi, keeping the same
 * snake_case key names in both directions. fromJson reads the object in one pass and matches each
 * key against a fixed options table by index. Each value goes to a per-type delegate adapter, and
 * the reservation is built only after the closing brace. toJson writes all seventeen keys in a
 * fixed order through the same delegates. Those delegates are created once per adapter instance
 * from the given Moshi and are shared by both directions.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParkingReservationJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParkingReservationJson>() {
  /**
   * The position of each name here is the index that selectName returns, so the numbered branches
   * in fromJson depend on this order. For example, "spot" is 11. Inserting a key mid-list shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "arrival_uuid",
      "company_uuid", "deleted_at", "employee_uuid", "end", "guest_state", "is_visitor",
      "license_plate", "reservation_id", "reservation_type", "spot", "spot_number", "spot_uuid",
      "start", "user_uuid", "visitor_uuid")

  /**
   * The trailing string only labels the lookup; this one adapter serves every required string key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Values for deleted_at and visitor_uuid keep whatever JSON shape arrives, and a null is
   * accepted without error.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "deleted_at")

  /**
   * This is the same kind of adapter as stringAdapter; only end and user_uuid use it, and their
   * null results are kept instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "end")

  /**
   * javaPrimitiveType asks Moshi for the primitive boolean adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_visitor")

  private val parkingSpotJsonAdapter: JsonAdapter<ParkingSpotJson> =
      moshi.adapter(ParkingSpotJson::class.java, emptySet(), "spot")

  /**
   * 44 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ParkingReservationJson").append(')')
  }

  override fun fromJson(reader: JsonReader): ParkingReservationJson {
    // Each local stays null until its key is read, so null after the loop means the key was
    // absent. A repeated key keeps its last value.
    var uuid: String? = null
    var arrivalUuid: String? = null
    var companyUuid: String? = null
    var deletedAt: Any? = null
    var employeeUuid: String? = null
    var end: String? = null
    var guestState: String? = null
    var is_visitor: Boolean? = null
    var licensePlate: String? = null
    var reservationId: String? = null
    var reservationType: String? = null
    var spot: ParkingSpotJson? = null
    var spotNumber: String? = null
    var spotUuid: String? = null
    var start: String? = null
    var userUuid: String? = null
    var visitorUuid: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key not in options yields -1.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, before the
        // object is finished.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)

        1 -> arrivalUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("arrival_uuid", "arrival_uuid", reader)

        2 -> companyUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("company_uuid", "company_uuid", reader)

        // No check is made here, so an explicit null and a missing deleted_at both end up as null.
        3 -> deletedAt = anyAdapter.fromJson(reader)
        4 -> employeeUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("employee_uuid", "employee_uuid", reader)

        5 -> end = nullableStringAdapter.fromJson(reader)
        6 -> guestState = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("guest_state", "guest_state", reader)

        7 -> is_visitor = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("is_visitor", "is_visitor", reader)

        8 -> licensePlate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("license_plate", "license_plate", reader)

        9 -> reservationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservation_id", "reservation_id", reader)

        10 -> reservationType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservation_type", "reservation_type", reader)

        11 -> spot = parkingSpotJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("spot", "spot", reader)

        12 -> spotNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("spot_number", "spot_number", reader)

        13 -> spotUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("spot_uuid", "spot_uuid", reader)

        14 -> start = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("start", "start", reader)

        15 -> userUuid = nullableStringAdapter.fromJson(reader)
        16 -> visitorUuid = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required keys that never appeared are caught below with missingProperty. Checks run in
    // argument order, so {"uuid":"a"} reports arrival_uuid first.
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return ParkingReservationJson(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        arrival_uuid = arrivalUuid ?: throw Util.missingProperty("arrival_uuid", "arrival_uuid",
            reader),
        company_uuid = companyUuid ?: throw Util.missingProperty("company_uuid", "company_uuid",
            reader),
        deleted_at = deletedAt,
        employee_uuid = employeeUuid ?: throw Util.missingProperty("employee_uuid",
            "employee_uuid", reader),
        end = end,
        guest_state = guestState ?: throw Util.missingProperty("guest_state", "guest_state", reader),
        is_visitor = is_visitor ?: throw Util.missingProperty("is_visitor", "is_visitor", reader),
        license_plate = licensePlate ?: throw Util.missingProperty("license_plate", "license_plate",
            reader),
        reservation_id = reservationId ?: throw Util.missingProperty("reservation_id",
            "reservation_id", reader),
        reservation_type = reservationType ?: throw Util.missingProperty("reservation_type",
            "reservation_type", reader),
        spot = spot ?: throw Util.missingProperty("spot", "spot", reader),
        spot_number = spotNumber ?: throw Util.missingProperty("spot_number", "spot_number", reader),
        spot_uuid = spotUuid ?: throw Util.missingProperty("spot_uuid", "spot_uuid", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        user_uuid = userUuid,
        visitor_uuid = visitorUuid
    )
  }

  /**
   * Writes a non-null reservation as one JSON object, passing each field to the same delegate that
   * fromJson used for that key.
   */
  override fun toJson(writer: JsonWriter, value: ParkingReservationJson?) {
    // Nullable callers must wrap this adapter with nullSafe, which writes null itself instead of
    // calling here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("arrival_uuid")
    stringAdapter.toJson(writer, value.arrival_uuid)
    writer.name("company_uuid")
    stringAdapter.toJson(writer, value.company_uuid)
    writer.name("deleted_at")
    // The Any adapter picks its output by the runtime type of the stored value.
    anyAdapter.toJson(writer, value.deleted_at)
    writer.name("employee_uuid")
    stringAdapter.toJson(writer, value.employee_uuid)
    writer.name("end")
    // A null end is passed on as JSON null; whether the key is emitted then depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.end)
    writer.name("guest_state")
    stringAdapter.toJson(writer, value.guest_state)
    writer.name("is_visitor")
    booleanAdapter.toJson(writer, value.is_visitor)
    writer.name("license_plate")
    stringAdapter.toJson(writer, value.license_plate)
    writer.name("reservation_id")
    stringAdapter.toJson(writer, value.reservation_id)
    writer.name("reservation_type")
    stringAdapter.toJson(writer, value.reservation_type)
    writer.name("spot")
    // The nested spot object is written entirely by its own adapter.
    parkingSpotJsonAdapter.toJson(writer, value.spot)
    writer.name("spot_number")
    stringAdapter.toJson(writer, value.spot_number)
    writer.name("spot_uuid")
    stringAdapter.toJson(writer, value.spot_uuid)
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("user_uuid")
    nullableStringAdapter.toJson(writer, value.user_uuid)
    writer.name("visitor_uuid")
    anyAdapter.toJson(writer, value.visitor_uuid)
    writer.endObject()
  }
}
