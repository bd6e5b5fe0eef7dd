/*
 * Koin definition function building a ReservationProductRepository from two positional parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.ReservationProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Reservation module
// region ReservationProductRepository
internal object ReservationProductRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> ReservationProductRepository {
    /**
     * The parameters come in a fixed order: a Long at position 0 and a Boolean at position 1. Both
     * are required, and any after them are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationProductRepository =
        ReservationProductRepository(
            parameters.elementAt(0, Long::class),
            parameters.elementAt(1, Boolean::class)
        )
}
