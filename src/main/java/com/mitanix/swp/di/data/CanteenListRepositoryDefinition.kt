/*
 * Koin definition that produces a CanteenListRepository; the object itself serves as the (Scope,
 * DefinitionParameters) factory function.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, CanteenListRepository> {
    /**
     * Scope and parameters go unused.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): CanteenListRepository = CanteenListRepository()
}
