/*
 * Koin definition for ProfileViewModel that forwards the first definition parameter, read as an
 * android.os.Bundle, to the constructor and ignores the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel

internal class ProfileViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): ProfileViewModel = ProfileViewModel(parameters.elementAt(0,
      Bundle::class))

  companion object {
    // Single instance, holding no state, for registering this definition with Koin.
    val instance: ProfileViewModelDefinition = ProfileViewModelDefinition()
  }
}
