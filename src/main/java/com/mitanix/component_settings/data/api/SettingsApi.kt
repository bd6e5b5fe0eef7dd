/*
 * Retrofit declaration of the settings endpoint, returned as an unexecuted Call.
 */
package com.mitanix.component_settings.data.api

import com.mitanix.component_settings.data.json.response.GetSettingsResponseJson
import retrofit2.Call
import retrofit2.http.GET

interface SettingsApi {

    @GET("settings")
    fun getSettings(): Call<GetSettingsResponseJson>
}
