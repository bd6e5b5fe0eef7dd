/*
 * Holds recommended parking spots for one company within a selected time window, and fetches them
 * from ParkingApi whenever the window changes. selectedDate is observed forever, so each new
 * interval calls autoFetch. The constructor seeds the window with a default interval through
 * postValue. selectedSpot holds a chosen spot but is not read by this class.
 */
package com.mitanix.component_access.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.base.device.extension.roundDateToNext15Minutes
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.ParkingSpotJson
import com.mitanix.component_access.data.mapper.ParkingSpotMapper
import com.mitanix.component_access.domain.entity.ParkingSpot
import org.joda.time.DateTime
import org.joda.time.MutableInterval
import org.koin.core.component.inject

class ParkingReservationRepository(private val companyUuid: String)
    : BaseFetchMemoryListRepository<ParkingSpot, ParkingSpotJson>(ParkingSpotMapper) {

    private val apiLazy = inject<ParkingApi>()

    private val api
        get() = apiLazy.value

    /**
     * The observer is never removed, so every value set here, including the posted default, starts
     * a new fetch.
     */
    val selectedDate = MutableLiveData<MutableInterval>().apply {
        this.observeForever {
            autoFetch()
        }
    }

    val selectedSpot = MutableLiveData<ParkingSpot>()

    init {
        setDefaultTimeValues()
    }

    private fun setDefaultTimeValues() {
        val now = DateTime.now()
        val nowPlus15minutes = now.withBuildingZone().plusMinutes(15)
        val start = nowPlus15minutes.roundDateToNext15Minutes()
        // The end is one hour after start when that stays on the same day. Otherwise it is clamped
        // to the last millisecond of start's day. For example, a start of 23:30 gives 00:30 the
        // next day, which is a different day, so the end becomes 23:59:59.999.
        val end = start.plusHours(1).let {
            when {
                start.isAtTheSameDay(it) -> start.plusHours(1)
                else -> start.toDateTime().millisOfDay().withMaximumValue()
            }
        }

        selectedDate.postValue(MutableInterval(start, end))
    }

    /**
     * selectedDate must already hold a value, because both bounds are read with !!. An empty list
     * is returned if the callback never runs.
     */
    override fun fetch(): List<ParkingSpot>? {
        var result: List<ParkingSpot>? = listOf()

        api.getRecommendedParkingSpots(
            companyUuid,
            selectedDate.value!!.start.getApiDateTimeStringFromDateTime(),
            selectedDate.value!!.end.getApiDateTimeStringFromDateTime()
        ).fetch {parkingSpotList ->

            result = parkingSpotList.mapNotNull { fromJson(it) }
        }

        return result
    }

}
