/*
 * Checks that both dates are filled, then sends the edit through the injected ReservationApi and
 * reports the outcome to the optional callback. Blank dates end at once in FramesNotSelected,
 * without any request.
 */
package com.mitanix.component_reservation.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.json.request.CreateEditReservationAddOnFieldJson
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import java.io.Serializable
import org.koin.core.component.inject

/**
 * Same request as CreateReservationUseCase, sent for an existing reservation.
 */
class EditReservationUseCase : BaseSingleUseCase<EditReservationUseCase.Input, EditReservationUseCase.Result>() {

    sealed class Result {
        data class Success(val reservation: ReservationJson) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class FramesNotSelected(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * additionalInfoText and fields are var, so they can be filled in after the Input is built;
     * the class is Serializable.
     */
    data class Input(
        val reservationId: Long,
        val dateFrom: String,
        val dateTo: String,
        val productId: Long,
        var additionalInfoText: String? = null,
        var fields: List<CreateEditReservationAddOnFieldJson>? = null
    ) : Serializable

    private val api: ReservationApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        if (input.dateFrom.isNotBlank() && input.dateTo.isNotBlank()) {
            // A null additionalInfoText is sent as an empty string, while a null fields stays
            // null.
            val json = ReservationRequestJson(input.dateFrom, input.dateTo, input.productId, input.additionalInfoText ?: "", input.fields)
            // If a successful response has no body, run is skipped and the callback is not invoked
            // at all. Error keeps only user_message as the exception's message.
            api.editReservation(input.reservationId, json).execute(
                { it.body()?.run { callback?.invoke(Result.Success(reservation)) } },
                { error: ApiError -> callback?.invoke(Result.Error(Exception(error.user_message))) },
                { callback?.invoke(Result.ConnectionFailed()) }
            )
        } else {
            callback?.invoke(Result.FramesNotSelected())
        }
    }
}
