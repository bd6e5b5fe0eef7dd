/*
 * Checks a reservation date range, then passes a request built from it to a call that each
 * subclass supplies, and reports every outcome through one optional callback. body routes each
 * Input to handleRequest. A blank date returns FramesNotSelected at once, without any call.
 */
package com.mitanix.component_reservation.domain.usecase.base

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import org.koin.core.component.inject

abstract class BaseReservationUseCase :
    BaseSingleUseCase<BaseReservationUseCase.Input, BaseReservationUseCase.Result>() {

    data class Input(
        val dateFrom: String, val dateTo: String, val productId: Long
    )

    sealed class Result {
        data class Success(val reservation: ReservationJson) : Result()
        /**
         * nothing can only hold null, because its type is Nothing?; it exists because a data class
         * needs at least one constructor parameter.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class FramesNotSelected(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * Koin resolves this lazily, on first access, so subclasses can use it inside performApiCall.
     */
    val api: ReservationApi by inject()

    override val body: (Input, ((Result) -> Unit)?) -> Unit = ::handleRequest

    abstract fun performApiCall(request: ReservationRequestJson, onResult: ((Result) -> Unit)?)

    private fun handleRequest(input: Input, function: ((Result) -> Unit)?) {
        // Only blankness is checked: a dateFrom of " " gives FramesNotSelected, but any non-blank
        // text reaches performApiCall unchanged.
        if (input.dateFrom.isNotBlank() && input.dateTo.isNotBlank()) {
            val json = ReservationRequestJson(input.dateFrom, input.dateTo, input.productId)
            performApiCall(json, function)    //do request
        } else function?.invoke(Result.FramesNotSelected())
    }
}
