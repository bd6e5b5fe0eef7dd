/*
 * Loads the reservation frames of one product for a chosen day through the injected
 * ReservationApi, maps each JSON frame to a ReservationFrame and drops frames that have already
 * started. The caller must set date before fetch runs; with no date, fetch makes no request and
 * returns null.
 */
package com.mitanix.feature_reservation.data

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.extension.getFormattedDateForApiRequest
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import org.joda.time.DateTime
import org.koin.core.component.inject

class ReservationFramesRepository(
    private val productId: Long
) : BaseFetchMemoryListRepository<ReservationFrame, ReservationFrameJson>(ReservationFrameMapper) {

    var date: DateTime? = null

    private val api: ReservationApi by inject()

    companion object {
        // Upper bound sent with each request; the time filter in fetch can leave fewer frames than
        // this.
        const val RESERVATION_FRAME_AMOUNT_LIMIT = 50
    }

    override fun fetch(): List<ReservationFrame>? {
        // Stays null unless the fetch callback assigns it, so a null result is distinct from an
        // empty list of frames.
        var result: List<ReservationFrame>? = null
        date?.let {
            api.getReservationFramesForDate(
                    id = productId,
                    date = it.getFormattedDateForApiRequest(),
                    limit = RESERVATION_FRAME_AMOUNT_LIMIT
            ).fetch {
                // Only frames that start in the future are kept
                result = it.reservations_frames
                    ?.mapNotNull { fromJson(it) }
                    ?.filter { it.from.isAfterNow }
                    ?: emptyList()
            }
        }
        return result
    }
}
