/*
 * Koin definition function building a DashboardRepository tied to one DashboardType.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region DashboardRepository
internal object DashboardRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> DashboardRepository {
    /**
     * The DashboardType must be passed at position 0 when resolving; without it, or with another
     * type there, the typed lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardRepository =
        DashboardRepository(
            parameters.elementAt(0, DashboardType::class)
        )
}
