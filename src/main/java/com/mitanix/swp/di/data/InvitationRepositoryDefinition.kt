/*
 * Koin definition that instantiates an InvitationRepository whenever Koin invokes it with a scope
 * and parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.InvitationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InvitationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, InvitationRepository> {
    /**
     * The arguments are not read.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): InvitationRepository = InvitationRepository()
}
