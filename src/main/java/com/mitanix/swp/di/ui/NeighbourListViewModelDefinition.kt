/*
 * Supplies NeighbourListViewModel to Koin, built from the Bundle supplied first among the
 * definition parameters while the scope goes unused.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel

internal class NeighbourListViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): NeighbourListViewModel =
      NeighbourListViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    // The class keeps no state, so one companion instance can be handed to Koin wherever this
    // definition is needed.
    val instance: NeighbourListViewModelDefinition = NeighbourListViewModelDefinition()
  }
}
