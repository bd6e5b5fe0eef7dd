/*
 * Koin definition function building a GuideDetailRepository for one Long value.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GuideDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region GuideDetailRepository
internal object GuideDetailRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> GuideDetailRepository {
    /**
     * The Long must sit at position 0 of the definition parameters; if that value is missing or of
     * another type, the typed lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuideDetailRepository =
        GuideDetailRepository(
            parameters.elementAt(0, Long::class)
        )
}
