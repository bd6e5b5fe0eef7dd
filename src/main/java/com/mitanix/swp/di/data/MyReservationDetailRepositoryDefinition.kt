/*
 * Koin definition building a MyReservationDetailRepository for the single reservation whose id
 * arrives in the definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.MyReservationDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyReservationDetailRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MyReservationDetailRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MyReservationDetailRepository {
        // The caller must pass the id as a Long at index 0, e.g. parametersOf(42L).
        val reservationId = parameters.elementAt<Long>(0, Long::class)
        return MyReservationDetailRepository(reservationId)
    }
}
