/*
 * Supplies a Koin definition that builds the metrics detail repository from one Long given at
 * injection time.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsDetailDefinition : Function2<Scope, DefinitionParameters, MetricsDetailRepository> {
    /**
     * The Long is read from index 0, so it must be the first parameter the caller passes.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MetricsDetailRepository = MetricsDetailRepository(parameters.elementAt(0, Long::class))
}
