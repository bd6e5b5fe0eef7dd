/*
 * Koin definition returning a new SettingsRepository, implemented as a Function2 over the
 * resolving scope and definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_settings.data.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition :
    Function2<Scope, DefinitionParameters, SettingsRepository> {
    /**
     * Arguments are ignored.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): SettingsRepository = SettingsRepository()
}
