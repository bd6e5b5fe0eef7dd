/*
 * Supplies an EventListRepository fixed to the THIS_WEEK list type on each call.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Scope and parameters are ignored, so callers cannot choose a different list type through this
 * factory.
 */
internal object ThisWeekEventListFactory : Function2<Scope, DefinitionParameters, EventListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.THIS_WEEK)
}
