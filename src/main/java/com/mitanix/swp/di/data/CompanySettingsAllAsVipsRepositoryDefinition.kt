/*
 * Koin definition building a CompanySettingsAllAsVipsRepository for the company slug passed in the
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompanySettingsAllAsVipsRepositoryDefinition :
    Function2<Scope, DefinitionParameters, CompanySettingsAllAsVipsRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CompanySettingsAllAsVipsRepository {
        // Callers must supply the slug as a String in position 0 of the parameters.
        val companySlug = parameters.elementAt<String>(0, String::class)
        return CompanySettingsAllAsVipsRepository(companySlug)
    }
}
