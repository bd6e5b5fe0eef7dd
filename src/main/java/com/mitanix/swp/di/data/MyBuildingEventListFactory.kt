/*
 * Supplies an EventListRepository fixed to the MY_BUILDING list type each time it is invoked.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBuildingEventListFactory :
    Function2<Scope, DefinitionParameters, EventListRepository> {
    /**
     * Neither argument is read, so the list type cannot be changed by passing definition
     * parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EventListRepository =
        EventListRepository(EventListType.MY_BUILDING)
}
