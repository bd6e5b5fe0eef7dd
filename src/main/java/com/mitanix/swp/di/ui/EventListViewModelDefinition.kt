/*
 * Builds EventListViewModel for Koin from a Bundle taken as the first definition parameter; the
 * scope is not consulted.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel

internal class EventListViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_event.ui.viewmodel.EventListViewModel> {
  /**
   * The Bundle must be passed first when the view model is requested.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): EventListViewModel =
      EventListViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    val instance: EventListViewModelDefinition = EventListViewModelDefinition()
  }
}
