/*
 * Releases a user's parking reservation through the parking API, for either one day or a whole
 * week, and reports the outcome to an optional callback. releaseReservation splits the input,
 * builds the release request and passes three handlers to execute on the API call. Each handler
 * sends analytics keyed by the reservation uuid, then maps the outcome to Success, Error or
 * ConnectionFailed.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.ParkingReservationJson
import com.mitanix.component_access.data.json.request.ReleaseParkingReservationRequestJson
import org.koin.core.component.inject
import retrofit2.Response

class ReleaseParkingReservationUseCase : BaseSwpSingleUseCase<ReleaseParkingReservationUseCase.Input, ReleaseParkingReservationUseCase.Result>() {

    override val analyticsEventName: String = "ContentParking"
    override var analyticsActionName: String? = "ReleaseParkingReservationTap"

    val parkingApi: ParkingApi by inject()

    /**
     * When the result callback is null, the outcome is recorded only in analytics.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = ::releaseReservation

    private fun releaseReservation(
        input: Input,
        resultCallback: ((Result) -> Unit)?,
    ) {
        val (userUuid, parkingReservationUuid, releaseForWeek) = input
        // Days sent in the request: releaseForWeek true gives 7, false gives 1.
        val numberOfDays = if (releaseForWeek) 7 else 1

        val funSuccess: (Response<ParkingReservationJson>) -> Unit = {
            sendAnalytics(
                actionResultType = ActionResultType.SUCCESS,
                itemId = parkingReservationUuid,
            )

            resultCallback?.invoke(Result.Success)
        }

        // API errors also use the network-error result type. The user-facing message is wrapped in
        // a plain Exception for the caller.
        val funError: (ApiError) -> Unit = {
            sendAnalytics(
                actionResultType = ActionResultType.ERROR_NETWORK,
                itemId = parkingReservationUuid,
            )

            resultCallback?.invoke(Result.Error(Exception(it.user_message)))
        }

        // The error message passed to this handler is ignored, so the caller gets no detail.
        val funConnectionFailed: (ApiError.ErrorMessage) -> Unit = {
            sendAnalytics(
                actionResultType = ActionResultType.ERROR_NETWORK,
                itemId = parkingReservationUuid,
            )

            resultCallback?.invoke(Result.ConnectionFailed())
        }

        parkingApi.releaseParkingReservation(
                userUuid = userUuid,
                parkingReservationUuid = parkingReservationUuid,
                request = ReleaseParkingReservationRequestJson(numberOfDays),
            )
            .execute(
                funSuccess,
                funError,
                funConnectionFailed,
            )
    }

    data class Input(
        val userUuid: String,
        val parkingReservationUuid: String,
        val releaseForWeek: Boolean,
    )

    sealed class Result {

        object Success : Result()

        /**
         * A data class needs a constructor property, and this one can only be null, so every
         * instance compares equal.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()

        data class Error(val exception: Exception) : Result()
    }
}
