/*
 * Koin definition function producing a new GuidesRepository on each call; it reads no parameters
 * and takes no dependencies from the scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GuidesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region About module - GuidesRepository
internal object GuidesRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> GuidesRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuidesRepository =
        GuidesRepository()
}
