/*
 * Supplies a Koin definition that builds a DecidePrivacyPolicyUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DecidePrivacyPolicyFactory : Lambda<DecidePrivacyPolicyUseCase>(2),
        Function2<Scope, DefinitionParameters, DecidePrivacyPolicyUseCase> {
    /**
     * Neither the scope nor the parameters are read; each call returns a new instance, so reuse
     * depends on the Koin registration.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DecidePrivacyPolicyUseCase {
        return DecidePrivacyPolicyUseCase()
    }
}
