package com.mitanix.swp.di.data

import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Neighbours module
internal object NeighboursCompaniesListRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> NeighboursCompaniesListRepository {
    /**
     * Position 0 is the location id, a Long as the list and detail view models pass it, followed
     * by a Boolean at position 1.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighboursCompaniesListRepository =
        NeighboursCompaniesListRepository(
            parameters.elementAt<Long>(0, Long::class).toInt(),
            parameters.elementAt(1, Boolean::class)
        )
}
