/*
 * Retrofit endpoints of the about section. Each returns an unexecuted Call that the caller must
 * execute or enqueue, and each path is relative to Retrofit's base URL. Guides are paged by offset
 * and limit, and Retrofit leaves out a query parameter that is null, so calling getGuides() with
 * no arguments sends no query. A guide's detail takes its id in the path.
 */
package com.mitanix.component_about.data.api

import com.mitanix.component_about.data.json.response.GetAboutResponseJson
import com.mitanix.component_about.data.json.response.GetContactsResponseJson
import com.mitanix.component_about.data.json.response.GetDocumentsResponseJson
import com.mitanix.component_about.data.json.response.GetGalleryResponseJson
import com.mitanix.component_about.data.json.response.GetGuideDetailResponseJson
import com.mitanix.component_about.data.json.response.GetGuidesResponseJson
import com.mitanix.component_about.data.json.response.GetPlacesResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AboutApi {

    @GET("about")
    fun getAbout(): Call<GetAboutResponseJson>

    @GET("contacts")
    fun getContacts(): Call<GetContactsResponseJson>

    @GET("documents")
    fun getDocuments(): Call<GetDocumentsResponseJson>

    @GET("galleries")
    fun getGallery(): Call<GetGalleryResponseJson>

    /** With withPreviewText true, each guide's text is cut to a preview. */
    @GET("guides")
    fun getGuides(
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("with_preview_text") withPreviewText: Boolean? = null
    ): Call<GetGuidesResponseJson>

    /**
     * The id fills the path; for example, 7 requests guides/7.
     */
    @GET("guides/{guideId}")
    fun getGuideDetail(@Path("guideId") guideId: Long): Call<GetGuideDetailResponseJson>

    @GET("places")
    fun getPlaces(): Call<GetPlacesResponseJson>
}
