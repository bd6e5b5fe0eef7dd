/*
 * Builds a fresh AboutAppRepository on every invoke, ignoring both the Koin scope and any
 * definition parameters passed in.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.AboutAppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AboutAppRepositoryFactory : Function2<Scope, DefinitionParameters, AboutAppRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutAppRepository =
        AboutAppRepository()
}
