/*
 * Returns a freshly constructed NeighbourListsViewModel whenever Koin invokes this function; the
 * view model takes no arguments, so both the scope and the definition parameters are ignored.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel

internal class NeighbourListsViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): NeighbourListsViewModel =
      NeighbourListsViewModel()

  companion object {
    val instance: NeighbourListsViewModelDefinition = NeighbourListsViewModelDefinition()
  }
}
