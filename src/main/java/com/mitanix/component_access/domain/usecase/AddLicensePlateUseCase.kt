/*
 * Adds a license plate through the parking API, with an optional default flag, and reports the
 * outcome as one of three result cases. Each of the body's three callbacks sends an analytics
 * result before invoking the optional listener.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.data.json.request.LicensePlateRequestJson
import org.koin.core.component.inject

class AddLicensePlateUseCase : BaseSwpSingleUseCase<AddLicensePlateUseCase.Input, AddLicensePlateUseCase.Result>() {

    override val analyticsEventName: String
        get() = "ContentParking"
    override var analyticsActionName: String? = "AddLicensePlateTap"

    private val parkingApi: ParkingApi by inject()

    data class Input(
            var licensePlate: String,
            var default: Boolean? = null
    )

    sealed class Result {
        data class Success(val inviteRequest: LicensePlateJson?) : Result()
        // Carries no data; the nothing parameter only defaults to null.
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    /**
     * When onResult is null the request still runs and analytics are still sent.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        val licensePlateRequestJson = LicensePlateRequestJson(input.licensePlate, input.default)

        parkingApi.addLicensePlate(licensePlateRequestJson).execute(
                {
                    sendAnalytics(ActionResultType.SUCCESS)
                    // Success carries null if the response has no body or no license_plate.
                    onResult?.invoke(Result.Success(it.body()?.license_plate))
                },
                { apiError ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    onResult?.invoke(Result.Error(apiError))
                },
                {
                    // Connection failures log the same ERROR_NETWORK type as API errors; only the
                    // Result case distinguishes them.
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    onResult?.invoke(Result.ConnectionFailed())
                }
        )
    }

}
