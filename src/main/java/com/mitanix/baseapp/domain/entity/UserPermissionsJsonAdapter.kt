/*
 * Maps a JSON object to UserPermissions and back, using one shared Boolean adapter for all
 * fourteen boolean properties. Reading matches each key against a fixed name table, stores the
 * value in a local and clears that key's bit in an int mask. The mask then picks the constructor:
 * if every key was seen, the plain constructor is called. Otherwise the Kotlin defaults
 * constructor is found once by reflection and cached. Writing always emits all fourteen keys in
 * the same order as the name table.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPermissionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPermissions>() {
  /**
   * selectName returns the index of a key in this list, or -1 for an unknown key, so the order
   * here must match the when branches below and the bit each branch clears. For example, index 3
   * is appReportsFillEnable and bit 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forumAccess",
      "inviteVisitorsAccess", "parkingVisitorsAccess", "appReportsFillEnable",
      "reservationsAccess", "appAccess", "virtualCardAccess", "hidVirtualCardAccess",
      "saltoVirtualCardAccess", "biostarCardVirtualAccess", "appGuestbookTrusted",
      "appCardVirtualShow", "appElevatorsEnable", "appParkingAccessEnable")

  /**
   * One Boolean adapter is reused for every property, because all fourteen share the type and
   * there are no qualifier annotations.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "forumAccess")

  /**
   * This holds the reflective constructor lookup after the first read with missing keys. If two
   * threads race, each may do the lookup, but both store the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<UserPermissions>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserPermissions").append(')') }

  /**
   * A JSON null for any known key throws through Util.unexpectedNull. If a key appears twice, the
   * later value overwrites the earlier one and its bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): UserPermissions {
    reader.beginObject()
    // Every bit starts set, and each key that is read clears its own bit (bit i for name index i).
    // The set bits that remain are the omitted properties.
    var mask1 = -1
    // These false values only fill the slots for keys that never appear. In the defaults
    // constructor, a set mask bit tells Kotlin to use the declared default instead of the value
    // passed in.
    var forumAccess: Boolean? = false
    var inviteVisitorsAccess: Boolean? = false
    var parkingVisitorsAccess: Boolean? = false
    var appReportsFillEnable: Boolean? = false
    var reservationsAccess: Boolean? = false
    var appAccess: Boolean? = false
    var virtualCardAccess: Boolean? = false
    var hidVirtualCardAccess: Boolean? = false
    var saltoVirtualCardAccess: Boolean? = false
    var biostarCardVirtualAccess: Boolean? = false
    var appGuestbookTrusted: Boolean? = false
    var appCardVirtualShow: Boolean? = false
    var appElevatorsEnable: Boolean? = false
    var appParkingAccessEnable: Boolean? = false
    // The loop runs until the object has no more names, so keys may arrive in any order.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          forumAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forumAccess",
              "forumAccess", reader)
          mask1 = mask1 and 0x00000001.inv()
        }
        1 -> {
          inviteVisitorsAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("inviteVisitorsAccess", "inviteVisitorsAccess", reader)
          mask1 = mask1 and 0x00000002.inv()
        }
        2 -> {
          parkingVisitorsAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("parkingVisitorsAccess", "parkingVisitorsAccess", reader)
          mask1 = mask1 and 0x00000004.inv()
        }
        3 -> {
          appReportsFillEnable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appReportsFillEnable", "appReportsFillEnable", reader)
          mask1 = mask1 and 0x00000008.inv()
        }
        4 -> {
          reservationsAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reservationsAccess", "reservationsAccess", reader)
          mask1 = mask1 and 0x00000010.inv()
        }
        5 -> {
          appAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appAccess",
              "appAccess", reader)
          mask1 = mask1 and 0x00000020.inv()
        }
        6 -> {
          virtualCardAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("virtualCardAccess", "virtualCardAccess", reader)
          mask1 = mask1 and 0x00000040.inv()
        }
        7 -> {
          hidVirtualCardAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hidVirtualCardAccess", "hidVirtualCardAccess", reader)
          mask1 = mask1 and 0x00000080.inv()
        }
        8 -> {
          saltoVirtualCardAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("saltoVirtualCardAccess", "saltoVirtualCardAccess", reader)
          mask1 = mask1 and 0x00000100.inv()
        }
        9 -> {
          biostarCardVirtualAccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("biostarCardVirtualAccess", "biostarCardVirtualAccess",
              reader)
          mask1 = mask1 and 0x00000200.inv()
        }
        10 -> {
          appGuestbookTrusted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appGuestbookTrusted", "appGuestbookTrusted", reader)
          mask1 = mask1 and 0x00000400.inv()
        }
        11 -> {
          appCardVirtualShow = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appCardVirtualShow", "appCardVirtualShow", reader)
          mask1 = mask1 and 0x00000800.inv()
        }
        12 -> {
          appElevatorsEnable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appElevatorsEnable", "appElevatorsEnable", reader)
          mask1 = mask1 and 0x00001000.inv()
        }
        13 -> {
          appParkingAccessEnable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appParkingAccessEnable", "appParkingAccessEnable",
              reader)
          mask1 = mask1 and 0x00002000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, including any nested object or array, so unknown keys do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader leaves this object before the next value is
    // read.
    reader.endObject()
    // Fourteen bits (0..13) cleared from all-ones gives 0xFFFFC000. For example, if only
    // forumAccess is missing, the mask is 0xFFFFC001 and this branch is skipped.
    if (mask1 == 0xffffc000.toInt()) {
      // Every field was present, so the primary constructor can be called directly.
      return UserPermissions(
        forumAccess!!,
        inviteVisitorsAccess!!,
        parkingVisitorsAccess!!,
        appReportsFillEnable!!,
        reservationsAccess!!,
        appAccess!!,
        virtualCardAccess!!,
        hidVirtualCardAccess!!,
        saltoVirtualCardAccess!!,
        biostarCardVirtualAccess!!,
        appGuestbookTrusted!!,
        appCardVirtualShow!!,
        appElevatorsEnable!!,
        appParkingAccessEnable!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      val localConstructor: Constructor<UserPermissions> = this.constructorCache ?:
          UserPermissions::class.java.getDeclaredConstructor(
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }
      // The parameter list is the fourteen booleans, then the int mask, then the
      // DefaultConstructorMarker slot, which is passed as null. With mask 0xFFFFC001, only
      // forumAccess takes its default and the other thirteen use the parsed values.
      return localConstructor.newInstance(
        forumAccess,
        inviteVisitorsAccess,
        parkingVisitorsAccess,
        appReportsFillEnable,
        reservationsAccess,
        appAccess,
        virtualCardAccess,
        hidVirtualCardAccess,
        saltoVirtualCardAccess,
        biostarCardVirtualAccess,
        appGuestbookTrusted,
        appCardVirtualShow,
        appElevatorsEnable,
        appParkingAccessEnable,
        mask1,
        null
      )
    }
  }

  /**
   * Keys are written unconditionally, so a value read with defaults is written back with every key
   * present.
   */
  override fun toJson(writer: JsonWriter, value_: UserPermissions?) {
    // A null top-level value throws here; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The name and value calls must alternate inside beginObject and endObject. The key strings
    // match the names table, so the output can be read back by fromJson.
    writer.beginObject()
    writer.name("forumAccess")
    booleanAdapter.toJson(writer, value_.forumAccess)
    writer.name("inviteVisitorsAccess")
    booleanAdapter.toJson(writer, value_.inviteVisitorsAccess)
    writer.name("parkingVisitorsAccess")
    booleanAdapter.toJson(writer, value_.parkingVisitorsAccess)
    writer.name("appReportsFillEnable")
    booleanAdapter.toJson(writer, value_.appReportsFillEnable)
    writer.name("reservationsAccess")
    booleanAdapter.toJson(writer, value_.reservationsAccess)
    writer.name("appAccess")
    booleanAdapter.toJson(writer, value_.appAccess)
    writer.name("virtualCardAccess")
    booleanAdapter.toJson(writer, value_.virtualCardAccess)
    writer.name("hidVirtualCardAccess")
    booleanAdapter.toJson(writer, value_.hidVirtualCardAccess)
    writer.name("saltoVirtualCardAccess")
    booleanAdapter.toJson(writer, value_.saltoVirtualCardAccess)
    writer.name("biostarCardVirtualAccess")
    booleanAdapter.toJson(writer, value_.biostarCardVirtualAccess)
    writer.name("appGuestbookTrusted")
    booleanAdapter.toJson(writer, value_.appGuestbookTrusted)
    writer.name("appCardVirtualShow")
    booleanAdapter.toJson(writer, value_.appCardVirtualShow)
    writer.name("appElevatorsEnable")
    booleanAdapter.toJson(writer, value_.appElevatorsEnable)
    writer.name("appParkingAccessEnable")
    booleanAdapter.toJson(writer, value_.appParkingAccessEnable)
    writer.endObject()
  }
}
