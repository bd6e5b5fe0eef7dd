/*
 * Supplies a Koin definition that builds an elevator repository without any arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_elevators.data.repository.ElevatorRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ElevatorRepositoryDefinition : Function2<Scope, DefinitionParameters, ElevatorRepository> {
    /**
     * Each call creates a new repository; whether one instance is shared depends on how the
     * definition is registered.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ElevatorRepository = ElevatorRepository()
}
