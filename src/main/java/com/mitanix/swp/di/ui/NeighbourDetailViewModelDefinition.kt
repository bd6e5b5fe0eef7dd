/*
 * Koin factory for NeighbourDetailViewModel: invoke pulls the first definition parameter, expects
 * it to be an android.os.Bundle, and passes it to the view model.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel

internal class NeighbourDetailViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel> {
  /**
   * Nothing is resolved from the scope, so all input arrives through the parameters.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): NeighbourDetailViewModel =
      NeighbourDetailViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    val instance: NeighbourDetailViewModelDefinition = NeighbourDetailViewModelDefinition()
  }
}
