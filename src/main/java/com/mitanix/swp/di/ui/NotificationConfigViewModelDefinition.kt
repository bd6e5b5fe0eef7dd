/*
 * Koin definition for NotificationConfigViewModel written as a Function2 object: invoke disregards
 * its scope and parameters and calls the no-argument constructor each time.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel

internal class NotificationConfigViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): NotificationConfigViewModel =
      NotificationConfigViewModel()

  companion object {
    // Shared instance, since the class holds no state.
    val instance: NotificationConfigViewModelDefinition = NotificationConfigViewModelDefinition()
  }
}
