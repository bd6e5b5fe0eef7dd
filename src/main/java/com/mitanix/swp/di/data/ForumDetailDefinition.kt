/*
 * Supplies a Koin definition that builds the forum detail repository from a ForumItemType and a
 * Long supplied at injection time.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumDetailDefinition : Function2<Scope, DefinitionParameters, ForumDetailRepository> {
    /**
     * The parameters are read by position, so the caller must pass the ForumItemType first and the
     * Long second, or the typed lookup fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ForumDetailRepository = ForumDetailRepository(
        parameters.elementAt(0, ForumItemType::class),
        parameters.elementAt(1, Long::class),
    )
}
