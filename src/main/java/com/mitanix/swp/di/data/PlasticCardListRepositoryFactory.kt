/*
 * Builds a new PlasticCardListRepository on each invoke, taking nothing from the Koin scope or
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.PlasticCardListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlasticCardListRepositoryFactory : Function2<Scope, DefinitionParameters, PlasticCardListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlasticCardListRepository =
        PlasticCardListRepository()
}
