/*
 * Koin definition producing a MyInvitationListRepository; as a Function2 object it matches the
 * signature Koin uses for definitions.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyInvitationListRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MyInvitationListRepository> {
    /**
     * Scope and parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): MyInvitationListRepository = MyInvitationListRepository()
}
