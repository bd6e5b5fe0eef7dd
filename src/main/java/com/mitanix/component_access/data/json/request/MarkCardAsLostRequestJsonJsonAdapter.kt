/*
 * Converts MarkCardAsLostRequestJson to and from JSON with a single state key. Reading tracks
 * whether state was present in a bit mask. When the key is absent, the adapter calls a defaults
 * constructor found by reflection, so the class's own default applies. That constructor is cached
 * in a shared field across calls.
 */
package com.mitanix.component_access.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarkCardAsLostRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkCardAsLostRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * Volatile, so a constructor looked up on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MarkCardAsLostRequestJson>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MarkCardAsLostRequestJson").append(')')
  }

  override fun fromJson(reader: JsonReader): MarkCardAsLostRequestJson {
    var state: String? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                reader)
            // Clearing bit 0 turns -1 into -2, the value the check after endObject compares
            // against.
            mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means state was read, so the plain constructor is used; -1 means it was absent.
    return if (mask0 == 1.inv()) {
        MarkCardAsLostRequestJson(
            state = state!!
        )
    } else {
        // Missing properties are filled in by the synthetic defaults constructor.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<MarkCardAsLostRequestJson> = this.constructorRef
                ?: MarkCardAsLostRequestJson::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Mask -1 with a null state makes the constructor fill in the default; the trailing null
        // fills the marker parameter.
        localConstructor.newInstance(
                state,
                mask0,
                null,
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: MarkCardAsLostRequestJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
