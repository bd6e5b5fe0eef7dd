/*
 * Parses a reservation frame from a JSON string and writes it back with Moshi, using the
 * reflection-based Kotlin adapter. Each method builds its own Moshi instance and adapter on every
 * call, so the object keeps no state between calls.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object ReservationFrameJsonMapper : BaseMapper<ReservationFrameJson, String> {
    override fun fromJson(json: String): ReservationFrameJson {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<ReservationFrameJson> =
            moshi.adapter(ReservationFrameJson::class.java)
        // Moshi returns null when the text is the JSON literal null. That case is turned into a
        // Throwable so the method never returns null, while malformed text fails with Moshi's own
        // exception.
        return jsonAdapter.fromJson(json) ?: throw Throwable("reservation from json is null")
    }

    override fun toJson(entity: ReservationFrameJson): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<ReservationFrameJson> =
            moshi.adapter(ReservationFrameJson::class.java)
        return jsonAdapter.toJson(entity)
    }
}
