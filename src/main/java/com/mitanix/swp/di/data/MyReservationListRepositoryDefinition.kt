/*
 * Koin definition that constructs a MyReservationListRepository when Koin calls it with a scope
 * and definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyReservationListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MyReservationListRepository> {
    /**
     * Neither argument affects the result.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): MyReservationListRepository = MyReservationListRepository()
}
