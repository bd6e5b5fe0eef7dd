/*
 * Koin definition function producing a new GalleryRepository per call; it reads no parameters and
 * takes no dependencies from the scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GalleryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region GalleryRepository
internal object GalleryRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> GalleryRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalleryRepository =
        GalleryRepository()
}
