/*
 * Koin definition function that creates a new CompanyDetailRepository per call; the scope and
 * parameters are not read, so it resolves without any passed values.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Company module
@Suppress("UNUSED_PARAMETER")
internal object CompanyDetailRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> CompanyDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CompanyDetailRepository =
        CompanyDetailRepository()
}
