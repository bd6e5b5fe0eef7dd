/*
 * Builds a new SignedInUserRepository on each invoke; the Koin scope and definition parameters are
 * never consulted.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.SignedInUserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignedInUserRepositoryFactory : Function2<Scope, DefinitionParameters, SignedInUserRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignedInUserRepository =
        SignedInUserRepository()
}
