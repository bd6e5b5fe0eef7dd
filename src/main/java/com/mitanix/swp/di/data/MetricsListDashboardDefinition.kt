/*
 * Supplies a Koin definition that builds the metrics dashboard list repository without any
 * arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsListDashboardDefinition : Function2<Scope, DefinitionParameters, MetricsListDashboardRepository> {
    /**
     * The scope and the parameters go unread, and each call produces a new repository instance.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): MetricsListDashboardRepository = MetricsListDashboardRepository()
}
