/*
 * Supplies a Koin definition that builds the "what now" dashboard repository without any
 * arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WhatNowDashboardDefinition : Function2<Scope, DefinitionParameters, WhatNowDashboardRepository> {
    /**
     * The scope and the parameters go unread, and each call produces a new repository instance.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): WhatNowDashboardRepository = WhatNowDashboardRepository()
}
