/*
 * Supplies a Koin definition that builds a ContinueAnonymouslyUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinueAnonymouslyFactory : Lambda<ContinueAnonymouslyUseCase>(2),
        Function2<Scope, DefinitionParameters, ContinueAnonymouslyUseCase> {
    /**
     * Scope and parameters go unused, and every call constructs a new instance, so any sharing
     * comes from how Koin registers this definition.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ContinueAnonymouslyUseCase {
        return ContinueAnonymouslyUseCase()
    }
}
