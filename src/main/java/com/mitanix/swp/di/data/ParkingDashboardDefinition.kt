/*
 * Supplies a Koin definition that builds the parking dashboard repository without any arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingDashboardDefinition : Function2<Scope, DefinitionParameters, ParkingDashboardRepository> {
    /**
     * Each call returns a new repository; no injection parameters are consulted.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ParkingDashboardRepository = ParkingDashboardRepository()
}
