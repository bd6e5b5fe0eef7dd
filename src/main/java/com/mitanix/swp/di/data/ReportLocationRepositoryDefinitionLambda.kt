/*
 * Koin definition function creating a new ReportLocationRepository per call; the scope and
 * definition parameters are not read, so resolving it needs no passed values.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_report.data.repository.ReportLocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Report module
@Suppress("UNUSED_PARAMETER")
internal object ReportLocationRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> ReportLocationRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportLocationRepository =
        ReportLocationRepository()
}
