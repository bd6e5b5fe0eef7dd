/*
 * Supplies a Koin-style definition that builds a new AcsUserPhotoRepository per call, taking
 * nothing from the scope or parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AcsUserPhotoRepositoryFactory : Function2<Scope, DefinitionParameters, AcsUserPhotoRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AcsUserPhotoRepository =
        AcsUserPhotoRepository()
}
