/*
 * Koin definition that builds a ParkingUserReservationListRepository; the singleton object serves
 * as the factory function Koin calls with scope and parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingUserReservationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingUserReservationListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ParkingUserReservationListRepository> {
    /**
     * No argument is read.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ParkingUserReservationListRepository = ParkingUserReservationListRepository()
}
