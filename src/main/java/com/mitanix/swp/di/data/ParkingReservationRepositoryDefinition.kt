/*
 * Koin definition for ParkingReservationRepository, the one repository in this package built from
 * a value passed in by the caller at resolution time.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingReservationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ParkingReservationRepositoryDefinition : Function2<Scope, DefinitionParameters, ParkingReservationRepository> {
  /**
   * Reads the first definition parameter as a String, so callers must supply it when resolving. A
   * missing or non-String value makes resolution fail.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): ParkingReservationRepository =
      ParkingReservationRepository(p2.elementAt<String>(0, String::class))

  companion object {
    val instance: ParkingReservationRepositoryDefinition =
        ParkingReservationRepositoryDefinition()
  }
}
