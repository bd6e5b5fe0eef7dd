/*
 * Supplies a Koin definition that builds a ResendVerificationCodeUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResendVerificationCodeFactory : Lambda<ResendVerificationCodeUseCase>(2),
        Function2<Scope, DefinitionParameters, ResendVerificationCodeUseCase> {
    /**
     * The scope and parameters are ignored and each call creates a new instance, so sharing
     * depends on how Koin registers it.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ResendVerificationCodeUseCase {
        return ResendVerificationCodeUseCase()
    }
}
