/*
 * Koin definition function building a ContentBlockListRepository for one DashboardType supplied at
 * resolution time.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region ContentBlockListRepository
internal object ContentBlockListRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> ContentBlockListRepository {
    /**
     * The DashboardType at position 0 goes straight to the constructor; if it is missing or of
     * another type, the typed lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentBlockListRepository =
        ContentBlockListRepository(
            parameters.elementAt(0, DashboardType::class)
        )
}
