/*
 * Koin definition function creating a new CreateReservationProductRepository on each call; it
 * needs no definition parameters and takes no dependencies from the scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region CreateReservationProductRepository
@Suppress("UNUSED_PARAMETER")
internal object CreateReservationProductRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> CreateReservationProductRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateReservationProductRepository =
        CreateReservationProductRepository()
}
