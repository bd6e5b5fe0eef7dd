/*
 * Koin definition function building a ReservationFramesRepository from one positional parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.ReservationFramesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region ReservationFramesRepository
internal object ReservationFramesRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> ReservationFramesRepository {
    /**
     * Position 0 must hold a Long when this type is resolved; if it is absent or of another type,
     * the typed lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationFramesRepository =
        ReservationFramesRepository(
            parameters.elementAt(0, Long::class)
        )
}
