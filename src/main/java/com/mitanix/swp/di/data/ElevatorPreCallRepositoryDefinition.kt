/*
 * Builds an ElevatorPreCallRepository for Koin through its no-argument constructor, whatever scope
 * or parameters are supplied.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ElevatorPreCallRepositoryDefinition : Function2<Scope, DefinitionParameters, ElevatorPreCallRepository> {
  /**
   * A new repository is returned per call, and p1 and p2 are never read.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): ElevatorPreCallRepository = ElevatorPreCallRepository(
    )

  companion object {
    // Reusable singleton of this definition, which holds no state of its own.
    val instance: ElevatorPreCallRepositoryDefinition = ElevatorPreCallRepositoryDefinition()
  }
}
