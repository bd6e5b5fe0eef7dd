/*
 * Supplies a Koin definition function that creates a fresh BuildingInfoDetailRepository on each
 * call, reading neither the scope nor any definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region BuildingInfoDetailRepository
internal object BuildingInfoDetailRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> BuildingInfoDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuildingInfoDetailRepository =
        BuildingInfoDetailRepository()
}
