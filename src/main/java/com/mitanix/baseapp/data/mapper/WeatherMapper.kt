/*
 * Copies temperature, icon URL and description text from the dashboard weather JSON into a Weather
 * entity field by field; converting back to JSON throws NotImplementedError.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_dashboard.data.json.entity.WeatherJson
import com.mitanix.feature_dashboard.domain.entity.Weather

object WeatherMapper : BaseMapper<Weather, WeatherJson> {
    override fun fromJson(json: WeatherJson) =
        Weather(
            temperature = json.temperature,
            iconUrl = json.url,
            description = json.text
        )

    override fun toJson(entity: Weather): WeatherJson =
        throw NotImplementedError()
}
