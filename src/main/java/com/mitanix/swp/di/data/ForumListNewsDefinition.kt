/*
 * Supplies a Koin definition for the forum list repository that is fixed to the NEWS list type.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Injection parameters are not read; the NEWS type is hardcoded, so changing the list requires a
 * different definition object.
 */
internal object ForumListNewsDefinition : Function2<Scope, DefinitionParameters, ForumListRepository> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ForumListRepository = ForumListRepository(ForumListType.NEWS)
}
