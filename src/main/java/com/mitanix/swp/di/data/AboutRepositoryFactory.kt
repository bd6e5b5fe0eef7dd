/*
 * Creates a new AboutRepository on each invoke; the Koin scope and definition parameters are never
 * read.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.AboutRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AboutRepositoryFactory : Function2<Scope, DefinitionParameters, AboutRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutRepository =
        AboutRepository()
}
