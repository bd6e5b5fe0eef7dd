/*
 * Deletes a parking license plate by its UUID through ParkingApi and turns the call's outcome into
 * one of three Result cases, passed to an optional callback. Success and API errors also send an
 * analytics result.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import org.koin.core.component.inject

class DeleteLicensePlateUseCase : BaseSwpSingleUseCase<DeleteLicensePlateUseCase.Input, DeleteLicensePlateUseCase.Result>() {

    override val analyticsEventName = "ContentParking"
    override var analyticsActionName: String? = "DeleteLicensePlateTap"

    private val parkingApi: ParkingApi by inject()

    sealed class Result {
        // Success and ConnectionFailed carry no data; the Void field defaults to null.
        data class Success(val nothing: Void? = null) : Result()
        data class ConnectionFailed(val nothing: Void? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    data class Input(var licensePlateUuid: String)

    /**
     * If onResult is null, the API call still runs and analytics still fire, but the outcome is
     * dropped.
     */
    override val body = { input: Input, onResult: OnResult<Result>? ->

        parkingApi.deleteLicensePlate(input.licensePlateUuid).execute(
            onSuccess = {
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success())
            },
            onFailure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(it))
            },
            {
                // The third callback to execute reports ConnectionFailed without sending
                // analytics, unlike the other two outcomes.
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }
}
