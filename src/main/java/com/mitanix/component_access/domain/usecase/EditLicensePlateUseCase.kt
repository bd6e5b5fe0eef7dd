package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.data.json.request.LicensePlateRequestJson
import org.koin.core.component.inject

class EditLicensePlateUseCase : BaseSwpSingleUseCase<EditLicensePlateUseCase.Input, EditLicensePlateUseCase.Result>() {

    override val analyticsEventName: String = "ContentParking"
    override var analyticsActionName: String? = "EditLicensePlateTap"

    private val parkingApi: ParkingApi by inject()

    data class Input(
        val licensePlateString: String,
        val uuid: String,
        val default: Boolean? = null
    )

    sealed class Result {
        data class Success(val licensePlate: LicensePlateJson?) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    override val body: (Input, OnResult<Result>?) -> Unit = { input, onResult ->
        parkingApi.editLicensePlate(input.uuid, LicensePlateRequestJson(input.licensePlateString, input.default)).execute(
            {
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success(it.body()?.license_plate))
            },
            { apiError ->
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.Error(apiError))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ConnectionFailed())
            }
        )
    }
}
