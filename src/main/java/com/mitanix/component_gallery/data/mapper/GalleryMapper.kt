/*
 * Converts a Gallery to and from a JSON string with Moshi, using reflection-based Kotlin adapters.
 */
package com.mitanix.component_gallery.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_gallery.domain.entity.Gallery
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object GalleryMapper : BaseMapper<Gallery, String> {
    override fun fromJson(json: String): Gallery {
        // A JSON null literal parses to null, which becomes a thrown Throwable, and each call
        // builds a fresh Moshi instance.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Gallery::class.java).fromJson(json)
            ?: throw Throwable("gallery from json is null")
    }

    override fun toJson(entity: Gallery): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Gallery::class.java).toJson(entity)
    }
}
