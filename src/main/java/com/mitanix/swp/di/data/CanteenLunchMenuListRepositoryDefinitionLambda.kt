/*
 * Koin definition function that builds a CanteenLunchMenuListRepository from a value the caller
 * passes when resolving it.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenLunchMenuListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Canteen (Lunch Menu) module
internal object CanteenLunchMenuListRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> CanteenLunchMenuListRepository {
    /**
     * Position 0 of the definition parameters must hold a Long; if it is absent or of another
     * type, this lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenLunchMenuListRepository =
        CanteenLunchMenuListRepository(
            parameters.elementAt(0, Long::class)
        )
}
