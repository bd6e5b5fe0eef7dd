/*
 * Supplies an EventListRepository fixed to the MY_COMPANY list type on every call.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyCompanyEventListFactory :
    Function2<Scope, DefinitionParameters, EventListRepository> {
    /**
     * Scope and parameters are ignored, so passed values cannot switch the list type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.MY_COMPANY)
}
