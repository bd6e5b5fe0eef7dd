/*
 * Creates a new TermsAndConditionsRepository on every call, without reading the resolving Koin
 * scope or any definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsRepositoryFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsRepository =
        TermsAndConditionsRepository()
}
