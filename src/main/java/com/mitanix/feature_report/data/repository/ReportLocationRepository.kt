/*
 * Loads locations from the injected ReportApi and converts each JSON entry through the
 * LocationMapper given to the base repository.
 */
package com.mitanix.feature_report.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.mapper.LocationMapper
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.feature_report.data.ReportApi
import org.koin.core.component.inject

internal class ReportLocationRepository
    : BaseFetchMemoryListRepository<Location, LocationJson>(LocationMapper) {

    private val api by inject<ReportApi>()

    override fun fetch(): List<Location>? {
        // This stays null, and is returned as null, unless the fetch callback runs and assigns it.
        var list: List<Location>? = null

        api.locations
                .fetch { response ->
                    val locations = mutableListOf<Location>()

                    response.locations.forEach {
                        val location = fromJson(it)
                        // Entries that fromJson cannot convert come back null and are skipped
                        // rather than failing the whole list.
                        if (location != null) {
                            locations.add(location)
                        }
                    }

                    list = locations
                }

        return list
    }

}
