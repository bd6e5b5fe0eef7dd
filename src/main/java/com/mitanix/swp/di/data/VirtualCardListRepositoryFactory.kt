/*
 * Builds a new VirtualCardListRepository on every invoke, ignoring both the Koin scope and any
 * definition parameters passed in.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.VirtualCardListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VirtualCardListRepositoryFactory : Function2<Scope, DefinitionParameters, VirtualCardListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VirtualCardListRepository =
        VirtualCardListRepository()
}
