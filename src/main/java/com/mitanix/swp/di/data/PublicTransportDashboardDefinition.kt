/*
 * Supplies a Koin definition that builds the public transport dashboard repository without any
 * arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PublicTransportDashboardDefinition : Function2<Scope, DefinitionParameters, PublicTransportDashboardRepository> {
    /**
     * The scope and the parameters go unread, and each call produces a new repository instance.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): PublicTransportDashboardRepository = PublicTransportDashboardRepository()
}
