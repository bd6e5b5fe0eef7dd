/*
 * Koin definition that returns a new EventListsViewModel on every call, with no constructor
 * arguments, ignoring both the scope and the definition parameters it receives.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel

internal class EventListsViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_event.ui.viewmodel.EventListsViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): EventListsViewModel = EventListsViewModel()

  companion object {
    val instance: EventListsViewModelDefinition = EventListsViewModelDefinition()
  }
}
