/*
 * Deletes one reservation by id through the injected ReservationApi. The execute extension's
 * success, API-error and connection-failure lambdas become Success, Error and ConnectionFailed for
 * the optional callback.
 */
package com.mitanix.component_reservation.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.component_reservation.data.api.ReservationApi
import org.koin.core.component.inject

class DeleteReservationUseCase : BaseSingleUseCase<DeleteReservationUseCase.Input, DeleteReservationUseCase.Result>() {

    data class Input(val reservationId: Long)

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * Koin resolves the api lazily on first access, so a missing ReservationApi binding only shows
     * up when body first runs.
     */
    private val api: ReservationApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        api.deleteReservation(input.reservationId).execute(
            { callback?.invoke(Result.Success()) },
            { error: ApiError -> callback?.invoke(Result.Error(Exception(error.user_message))) },
            { callback?.invoke(Result.ConnectionFailed()) }
        )
    }
}
