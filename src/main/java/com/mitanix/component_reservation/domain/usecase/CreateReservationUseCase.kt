/*
 * Creates a reservation for a product over a date range and reports the outcome through an
 * optional callback as one of the Result cases. The body checks that both dates are non-blank,
 * builds a request and sends it through the injected ReservationApi. Each outcome except a
 * connection failure also sends an analytics event tagged with the product id.
 */
package com.mitanix.component_reservation.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.json.request.CreateEditReservationAddOnFieldJson
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import java.io.Serializable
import org.koin.core.component.inject

class CreateReservationUseCase: BaseSwpSingleUseCase<CreateReservationUseCase.Input, CreateReservationUseCase.Result>() {
	sealed class Result {
		data class Success(val reservation: ReservationJson): Result()

		data class ConnectionFailed(val nothing: Nothing? = null): Result()

		data class FramesNotSelected(val nothing: Nothing? = null): Result()

		data class Error(val exception: Exception): Result()
	}

	data class Input(
		val dateFrom: String,
		val dateTo: String,
		val productId: Long,
		var additionalInfoText: String? = null,
		var fields: List<CreateEditReservationAddOnFieldJson>? = null
	) : Serializable

	override val analyticsEventName: String = "ContentEvents"
	override var analyticsActionName: String? = "CreateReservationAction"

	val api: ReservationApi by inject()
	override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
		if (input.dateFrom.isNotBlank() && input.dateTo.isNotBlank()) {
			// A null additionalInfoText is sent as an empty string, while null fields are passed
			// through unchanged.
			val json = ReservationRequestJson(
				input.dateFrom,
				input.dateTo,
				input.productId,
				input.additionalInfoText ?: "",
				input.fields
			)
			// execute gets three handlers: the response, an ApiError, and a third that only
			// reports ConnectionFailed, with no analytics.
			api.createReservation(json).execute(
				{
					// A null response body sends no analytics and invokes no callback.
					it.body()?.run {
						sendAnalytics(ActionResultType.SUCCESS, input.productId.toString())
						callback?.invoke(Result.Success(this.reservation))
					}
				},
				{ error: ApiError ->
					sendAnalytics(ActionResultType.ERROR_NETWORK, input.productId.toString())
					callback?.invoke(Result.Error(Exception(error.user_message)))
				},
				{
					callback?.invoke(Result.ConnectionFailed())
				}
			)
		} else {
			// A blank start or end date never reaches the API.
			sendAnalytics(ActionResultType.ERROR_INVALID_FORM, input.productId.toString())
			callback?.invoke(Result.FramesNotSelected())
		}
	}


}
