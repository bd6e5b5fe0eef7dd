/*
 * Koin definition object that constructs an AccessRepository when invoked with a scope and
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AccessRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AccessRepository> {
    /**
     * Neither argument is read.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): AccessRepository = AccessRepository()
}
