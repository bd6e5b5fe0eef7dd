/*
 * Creates a new BlackListedDeviceRepository on every invoke; neither the resolving Koin scope nor
 * the definition parameters are used.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlackListedDeviceRepositoryFactory : Function2<Scope, DefinitionParameters, BlackListedDeviceRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BlackListedDeviceRepository =
        BlackListedDeviceRepository()
}
