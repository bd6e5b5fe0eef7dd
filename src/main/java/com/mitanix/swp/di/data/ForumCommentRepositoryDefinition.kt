/*
 * Koin definition building a ForumCommentRepository for one forum item, identified by the id and
 * item type passed as definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForumCommentRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ForumCommentRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ForumCommentRepository {
        // Index 0 must hold the forum id as a Long.
        val forumId = parameters.elementAt<Long>(0, Long::class)
        // Index 1 must hold the ForumItemType.
        val forumType = parameters.elementAt<ForumItemType>(1, ForumItemType::class)
        return ForumCommentRepository(
            forumId,
            forumType,
        )
    }
}
