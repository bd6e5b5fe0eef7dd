/*
 * Supplies a Koin definition that builds the tutorial configuration repository without any
 * arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_tutorial.data.repository.TutorialConfigRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TutorialConfigDefinition : Function2<Scope, DefinitionParameters, TutorialConfigRepository> {
    /**
     * Each call returns a new repository; no injection parameters are consulted.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): TutorialConfigRepository = TutorialConfigRepository()
}
