/*
 * Koin definition creating a GuestRepository; the object is the (Scope, DefinitionParameters)
 * factory Koin calls.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.GuestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GuestRepositoryDefinition : Function2<Scope, DefinitionParameters, GuestRepository> {
    /**
     * Ignores both of its arguments.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): GuestRepository = GuestRepository()
}
