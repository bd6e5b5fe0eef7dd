/*
 * Reserves a parking spot for a user over a date range: the spot and dates become a request JSON,
 * the API call runs through execute, and each outcome sends analytics before passing a Result to
 * the optional callback.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.request.CreateParkingReservationRequestJson
import org.joda.time.DateTime
import org.koin.core.component.inject

class CreateParkingReservationUseCase : BaseSwpSingleUseCase<CreateParkingReservationUseCase.Input, CreateParkingReservationUseCase.Result>() {

    override val analyticsEventName: String = "ContentParking"
    override var analyticsActionName: String? = "CreateParkingReservationTap"

    /**
     * Resolved by Koin on first use, so ParkingApi must be registered before body runs.
     */
    private val parkingApi: ParkingApi by inject()

    /**
     * Both dates are formatted with the same helper; nothing here checks that dateFrom precedes
     * dateTo.
     */
    data class Input(
        val userUuid: String,
        val spotUuid: String,
        val dateFrom: DateTime,
        val dateTo: DateTime
    )

    override val body: ((Input, ((Result) -> Unit)?) -> Unit) = { input, onResult ->
        val request = CreateParkingReservationRequestJson(
            input.spotUuid,
            from = input.dateFrom.getApiDateTimeStringFromDateTime(),
            to = input.dateTo.getApiDateTimeStringFromDateTime()
        )

        parkingApi.createParkingReservation(
            input.userUuid,
            request
        ).execute(
            onSuccess = {
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success(request))
            },
            onFailure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(Exception(it.user_message)))
            },
            onConnectionFailed = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }

    sealed class Result {
        /**
         * Carries the request that was sent, not response data; internal constructors keep Result
         * creation inside this module.
         */
        data class Success internal constructor(val parkingReservationRequest: CreateParkingReservationRequestJson) : Result()
        /**
         * Wraps the server's user_message; server errors and connection failures both send
         * ERROR_NETWORK, so only the Result type separates them.
         */
        data class Error internal constructor(val exception: Exception) : Result()
        /**
         * A data class needs at least one constructor property, hence this always-null field.
         */
        data class ConnectionFailed internal constructor(val nothing: Nothing? = null) : Result()
    }
}
