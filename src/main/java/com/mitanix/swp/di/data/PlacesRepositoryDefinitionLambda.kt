/*
 * Koin definition function producing a new PlacesRepository on each call; it reads no parameters
 * and takes no dependencies from the scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.PlacesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region PlacesRepository
internal object PlacesRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> PlacesRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlacesRepository =
        PlacesRepository()
}
