/*
 * Supplies an EventListRepository fixed to the TODAY list type on each call.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Scope and parameters are ignored, so passed definition parameters cannot change which list type
 * is built.
 */
internal object TodayEventListFactory : Function2<Scope, DefinitionParameters, EventListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.TODAY)
}
