/*
 * Supplies a Koin-style definition that returns a new AvailableCardsRepository per call, ignoring
 * the given scope and parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AvailableCardsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AvailableCardsRepositoryFactory : Function2<Scope, DefinitionParameters, AvailableCardsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AvailableCardsRepository =
        AvailableCardsRepository()
}
