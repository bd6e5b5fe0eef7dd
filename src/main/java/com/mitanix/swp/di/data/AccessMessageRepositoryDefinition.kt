/*
 * Builds an AccessMessageRepository for Koin, acting as a definition lambda that receives the
 * resolving scope and call parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AccessMessageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessMessageRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AccessMessageRepository> {
    /**
     * Both arguments are unused.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): AccessMessageRepository = AccessMessageRepository()
}
