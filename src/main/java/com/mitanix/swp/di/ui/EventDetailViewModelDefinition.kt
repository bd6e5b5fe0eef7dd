/*
 * Factory function for EventDetailViewModel that Koin can call with a scope and parameters; only
 * the parameter at position zero is used, typed as a Bundle.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel

internal class EventDetailViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): EventDetailViewModel =
      EventDetailViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    // Shared instance of this definition, which holds no state.
    val instance: EventDetailViewModelDefinition = EventDetailViewModelDefinition()
  }
}
