/*
 * Supplies a Koin definition that builds the parking company spots repository without any
 * arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingCompanySpotsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingCompanySpotsDefinition : Function2<Scope, DefinitionParameters, ParkingCompanySpotsRepository> {
    /**
     * The scope and the parameters go unread, and each call produces a new repository instance.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ParkingCompanySpotsRepository = ParkingCompanySpotsRepository()
}
