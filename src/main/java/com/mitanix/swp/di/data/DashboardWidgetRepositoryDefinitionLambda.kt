/*
 * Koin definition function building a DashboardWidgetRepository tied to one DashboardType.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region DashboardWidgetRepository
internal object DashboardWidgetRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> DashboardWidgetRepository {
    /**
     * Only position 0 is read, and it must be a DashboardType; any further parameters are ignored,
     * and a missing one fails the lookup.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardWidgetRepository =
        DashboardWidgetRepository(
            parameters.elementAt(0, DashboardType::class)
        )
}
