/*
 * Koin definition function building a CanteenRepository; only the value at parameter position 0 is
 * read, and it must be a Long, so resolvers have to pass it.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_canteen.data.CanteenRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// region Canteen module
// region CanteenRepository
internal object CanteenRepositoryDefinitionLambda : (Scope, DefinitionParameters) -> CanteenRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenRepository =
        CanteenRepository(
            parameters.elementAt(0, Long::class)
        )
}
