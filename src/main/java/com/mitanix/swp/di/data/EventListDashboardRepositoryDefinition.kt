/*
 * Koin definition returning a new EventListDashboardRepository each time Koin invokes it.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.data.repository.EventListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventListDashboardRepositoryDefinition :
    Function2<Scope, DefinitionParameters, EventListDashboardRepository> {
    /**
     * Neither the scope nor the parameters are consulted.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): EventListDashboardRepository = EventListDashboardRepository()
}
