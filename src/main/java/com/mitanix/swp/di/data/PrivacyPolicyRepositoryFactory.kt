/*
 * Creates a PrivacyPolicyRepository from two Long values passed as definition parameters, read at
 * index 0 and index 1.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrivacyPolicyRepositoryFactory : Function2<Scope, DefinitionParameters, PrivacyPolicyRepository> {
    /**
     * Order matters: swapped call-site arguments arrive swapped here, and a missing or non-Long
     * value at either index makes creation fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrivacyPolicyRepository =
        PrivacyPolicyRepository(
            parameters.elementAt<java.lang.Long>(0, Long::class).toLong(),
            parameters.elementAt<java.lang.Long>(1, Long::class).toLong()
        )
}
