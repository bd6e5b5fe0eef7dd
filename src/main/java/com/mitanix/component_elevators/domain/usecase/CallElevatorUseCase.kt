/*
 * Sends an elevator call from one floor to another and reports the outcome through a callback.
 * body builds a request from the two floors' ids, runs it through ElevatorApi with execute, and
 * maps each of its three outcomes to a Result subtype. Success and API failure also send analytics
 * tagged with the destination floor id, while a failed connection sends none.
 */
package com.mitanix.component_elevators.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_elevators.data.api.ElevatorApi
import com.mitanix.component_elevators.data.json.request.CallElevatorDestinationRequestJson
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import org.koin.core.component.inject

class CallElevatorUseCase : BaseSwpSingleUseCase<CallElevatorUseCase.Input, CallElevatorUseCase.Result>() {

    data class Input (
        val sourceFloor: ElevatorFloor,
        val destinationFloor: ElevatorFloor
    )

    override val analyticsEventName: String? = null

    override var analyticsActionName: String? = null
    override var analyticsActionContextName: String? = null

    /**
     * Koin resolves this lazily, on first use inside body.
     */
    private val elevatorApi by inject<ElevatorApi>()

    /**
     * When onResult is null, the request and analytics still run, but no result is delivered.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input: Input, onResult: ((Result) -> Unit)? ->
        val requestJson = CallElevatorDestinationRequestJson(
            source_floor = (input.sourceFloor.id),
            destination_floor = (input.destinationFloor.id)
        )
        elevatorApi.callDestination(requestJson).execute(
            onSuccess = {
                sendAnalytics(ActionResultType.SUCCESS, input.destinationFloor.id.toString())
                onResult?.invoke(Result.Success())
            },
            onFailure = { apiError ->
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.destinationFloor.id.toString())
                onResult?.invoke(Result.Error(apiError))
            },
            onConnectionFailed = { onResult?.invoke(Result.ConnectionFailed()) }
        )
    }

    /**
     * The Nothing? field is always null and only lets Success and ConnectionFailed be data
     * classes.
     */
    sealed class Result {

        data class Success (val nothing: Nothing? = null): Result()
        data class ConnectionFailed (val nothing: Nothing? = null): Result()
        data class Error(val apiError: ApiError) : Result()

    }
}
