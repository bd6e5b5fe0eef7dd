/*
 * Supplies a Koin definition that builds a VerifyCodeUseCase with its no-argument constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyCodeFactory : Lambda<VerifyCodeUseCase>(2),
        Function2<Scope, DefinitionParameters, VerifyCodeUseCase> {
    /**
     * Scope and parameters go unused; every call yields a new instance unless Koin's registration
     * reuses it.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyCodeUseCase {
        return VerifyCodeUseCase()
    }
}
