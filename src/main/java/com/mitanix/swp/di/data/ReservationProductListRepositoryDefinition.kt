/*
 * Koin definition that constructs a ReservationProductListRepository whenever Koin invokes it with
 * a resolving scope and definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReservationProductListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ReservationProductListRepository> {
    /**
     * Neither argument is consulted.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ReservationProductListRepository = ReservationProductListRepository()
}
