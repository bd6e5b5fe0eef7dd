/*
 * Koin definition producing a ReservationProductListDashboardRepository; the object implements
 * Function2 so it matches Koin's definition signature of scope plus parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReservationProductListDashboardRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ReservationProductListDashboardRepository> {
    /**
     * Constructs the repository without reading either argument.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ReservationProductListDashboardRepository = ReservationProductListDashboardRepository()
}
