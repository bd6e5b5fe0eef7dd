/*
 * Creates an EventDetailRepository for a single event, taking its Long value from the first
 * definition parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_event.data.EventDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventDetailRepositoryFactory : Function2<Scope, DefinitionParameters, EventDetailRepository> {
    /**
     * Index 0 must hold a Long; it is unboxed, so passing nothing there or another type makes
     * creation fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventDetailRepository =
        EventDetailRepository(parameters.elementAt<java.lang.Long>(0, Long::class).toLong())
}
