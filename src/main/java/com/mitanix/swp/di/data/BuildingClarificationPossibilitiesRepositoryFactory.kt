/*
 * Supplies a new BuildingClarificationPossibilitiesRepository per call, matching Koin's definition
 * shape of scope plus parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuildingClarificationPossibilitiesRepositoryFactory : Function2<Scope, DefinitionParameters, BuildingClarificationPossibilitiesRepository> {
    /**
     * Both arguments are ignored, so any parameters a caller passes have no effect on the result.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BuildingClarificationPossibilitiesRepository =
        BuildingClarificationPossibilitiesRepository()
}
