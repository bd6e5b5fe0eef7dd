/*
 * Parses a reservation from a JSON string and writes it back with Moshi, using the
 * reflection-based Kotlin adapter. Each call builds a new Moshi instance and adapter, and nothing
 * is cached between calls.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object ReservationJsonMapper : BaseMapper<ReservationJson, String> {
    override fun fromJson(json: String): ReservationJson {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<ReservationJson> =
            moshi.adapter(ReservationJson::class.java)
        // A JSON literal null makes Moshi return null, which is raised here as a Throwable.
        // Malformed text fails inside Moshi instead.
        return jsonAdapter.fromJson(json) ?: throw Throwable("reservation from json is null")
    }

    override fun toJson(entity: ReservationJson): String {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<ReservationJson> =
            moshi.adapter(ReservationJson::class.java)
        return jsonAdapter.toJson(entity)
    }
}
