/*
 * Builds a new AppStateRepository on each invoke, with no dependencies pulled from the Koin scope
 * or parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.AppStateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppStateRepositoryFactory : Function2<Scope, DefinitionParameters, AppStateRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppStateRepository =
        AppStateRepository()
}
