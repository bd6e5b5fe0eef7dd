/*
 * Koin definition function building a ContentBlockRepository from two positional definition
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region ContentBlockRepository
internal object ContentBlockRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> ContentBlockRepository {
    /**
     * Order matters: a DashboardType at position 0 and a Long at position 1. Swapping them or
     * omitting the second makes the typed lookup fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentBlockRepository =
        ContentBlockRepository(
            parameters.elementAt(0, DashboardType::class),
            parameters.elementAt(1, Long::class)
        )
}
