package com.mitanix.feature_tutorial.data.api

import com.mitanix.feature_tutorial.data.json.response.GetTutorialConfigJson
import retrofit2.Call
import retrofit2.http.GET

/**
 * The tutorial pages the building switches on.
 */
interface TutorialApi {

    @get:GET("tutorial/config")
    val tutorialConfig: Call<GetTutorialConfigJson>
}
