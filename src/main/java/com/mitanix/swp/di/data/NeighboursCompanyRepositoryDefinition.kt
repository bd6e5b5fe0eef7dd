/*
 * Koin definition building a NeighboursCompanyRepository from two Long values passed as definition
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NeighboursCompanyRepositoryDefinition :
    (Scope, DefinitionParameters) -> NeighboursCompanyRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): NeighboursCompanyRepository {
        // Index 0 feeds propertySlug and index 1 companySlug, both as Long; swapped arguments
        // would still pass.
        val propertySlug = parameters.elementAt<Long>(0, Long::class)
        val companySlug = parameters.elementAt<Long>(1, Long::class)
        return NeighboursCompanyRepository(
            propertySlug,
            companySlug,
        )
    }
}
