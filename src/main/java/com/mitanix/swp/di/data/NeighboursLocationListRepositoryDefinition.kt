/*
 * Koin definition that creates a NeighboursLocationListRepository each time Koin invokes it with a
 * scope and parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NeighboursLocationListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, NeighboursLocationListRepository> {
    /**
     * Both arguments go unused.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): NeighboursLocationListRepository = NeighboursLocationListRepository()
}
