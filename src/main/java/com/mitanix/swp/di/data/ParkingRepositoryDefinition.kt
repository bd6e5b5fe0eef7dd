/*
 * Produces a ParkingRepository for Koin through its empty constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ParkingRepositoryDefinition : Function2<Scope, DefinitionParameters, ParkingRepository> {
  /**
   * Neither argument is used, and every call creates a separate ParkingRepository.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): ParkingRepository = ParkingRepository()

  companion object {
    // Shared stateless instance of this definition for module setup code.
    val instance: ParkingRepositoryDefinition = ParkingRepositoryDefinition()
  }
}
