/*
 * Validates a signup choice of company, building and floor, reporting one analytics result type
 * and returning one Result through the optional completion callback. The checks run in the order
 * company, building, floor, so only the first missing field is reported. On success only the
 * company and floor ids are passed on.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase

internal class ClarifyBuildingUseCase :
    BaseSwpSingleUseCase<ClarifyBuildingUseCase.Input, ClarifyBuildingUseCase.Result>() {

    private val eventName: String = "SignupEvents"
    /**
     * Mutable through analyticsActionName, so callers can replace the default action name attached
     * to reported events.
     */
    private var actionName: String? = "BuildingContinue"

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, completion ->
        when {
            input.company == null -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                completion?.invoke(Result.InvalidCompany())
            }
            input.building == null -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                completion?.invoke(Result.InvalidBuilding())
            }
            input.floor == null -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                completion?.invoke(Result.InvalidFloor())
            }
            else -> {
                sendAnalytics(ActionResultType.SUCCESS)
                // Smart casts from the null checks above let company and floor be dereferenced
                // here; building is checked but its id is not returned.
                completion?.invoke(Result.Success(input.company.id, input.floor.id))
            }
        }
    }

    internal data class Input(
        val company: CompanyDetail?,
        val building: Location?,
        val floor: Location?,
    )

    internal sealed class Result {
        internal data class Success(val companyId: Long, val floorId: Long) : Result()
        /**
         * The Nothing? field can only be null; it just gives the data class a constructor
         * parameter.
         */
        internal data class InvalidCompany(val nothing: Nothing? = null) : Result()
        internal data class InvalidBuilding(val nothing: Nothing? = null) : Result()
        internal data class InvalidFloor(val nothing: Nothing? = null) : Result()
    }

    override var analyticsActionName: String?
        get() = actionName
        set(value) {
            actionName = value
        }

    override val analyticsEventName: String
        get() = eventName
}
