/*
 * Koin definition that constructs a FakeRepository, exposed as a (Scope, DefinitionParameters)
 * function object.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_dashboard.data.repository.FakeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FakeRepositoryDefinition : Function2<Scope, DefinitionParameters, FakeRepository> {
    /**
     * The return type is inferred as FakeRepository.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ) = FakeRepository()
}
