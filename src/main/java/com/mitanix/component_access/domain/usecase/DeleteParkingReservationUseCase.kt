/*
 * Deletes a parking reservation through the injected ParkingApi and maps each of the three
 * outcomes passed to execute onto a sealed Result for the optional callback, recording an
 * analytics event tagged with the reservation id before every callback.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import org.koin.core.component.inject

/**
 * Removes an existing parking reservation for the given user.
 *
 * Triggers a SUCCESS or ERROR_NETWORK analytics event
 * under the "ContentParking" → "DeleteParkingReservationTap" category.
 */
class DeleteParkingReservationUseCase() :
    BaseSwpSingleUseCase<DeleteParkingReservationUseCase.Input,
            DeleteParkingReservationUseCase.Result>() {

    override var analyticsActionName: String? = "DeleteParkingReservationTap"
    override val analyticsEventName: String = "ContentParking"

    /**
     * Koin's inject resolves this lazily, so the lookup happens on the first body run.
     */
    val parkingApi: ParkingApi by inject()

    /**
     * With a null callback the request and analytics still run; only the Result is dropped.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        parkingApi.deleteParkingReservation(
            input.userUuid,
            input.parkingReservationUuid
        ).execute(
            { onResponse ->
                sendAnalytics(ActionResultType.SUCCESS, input.parkingReservationUuid)
                callback?.invoke(Result.Success)
            },
            { error ->
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.parkingReservationUuid)
                callback?.invoke(Result.Error(Exception(error.user_message)))
            },
            {
                // Both failure branches report ERROR_NETWORK, so analytics cannot tell a server
                // error from a connection failure; only the Result type separates them.
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.parkingReservationUuid)
                callback?.invoke(Result.ConnectionFailed())
            }
        )
    }

    data class Input(
        val userUuid: String,
        val parkingReservationUuid: String
    )

    sealed class Result {
        object Success : Result()
        data class ConnectionFailed(val nothing: Void? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }
}
