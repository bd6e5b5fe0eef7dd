/*
 * Supplies a Koin definition that builds the poll dashboard list repository without any arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PollListDashboardDefinition : Function2<Scope, DefinitionParameters, PollListDashboardRepository> {
    /**
     * The scope and the parameters go unread, and each call produces a new repository instance.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): PollListDashboardRepository = PollListDashboardRepository()
}
