package com.mitanix.swp.di.data

import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Neighbours module
internal object NeighboursCompaniesListRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> NeighboursCompaniesListRepository {
    /**
     * Position 0 is an Int here, not a Long as in the other definitions, followed by a Boolean at
     * position 1.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighboursCompaniesListRepository =
        NeighboursCompaniesListRepository(
            parameters.elementAt<Int>(0, Int::class),
            parameters.elementAt(1, Boolean::class)
        )
}
