/*
 * Supplies a Koin definition that builds the guides dashboard repository without any arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GuidesDashboardDefinition : Function2<Scope, DefinitionParameters, GuidesDashboardRepository> {
    /**
     * Each call creates a new repository; sharing depends on whether the definition is registered
     * as single or factory.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): GuidesDashboardRepository = GuidesDashboardRepository()
}
