/*
 * Supplies a Koin definition that builds the canteen dashboard repository from a single Boolean
 * that the caller hands over when injecting.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenListDashboardDefinition : Function2<Scope, DefinitionParameters, CanteenListDashboardRepository> {
    /**
     * The Boolean is read from index 0, so the injection site must pass it as the first parameter.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CanteenListDashboardRepository = CanteenListDashboardRepository(parameters.elementAt(0, Boolean::class))
}
