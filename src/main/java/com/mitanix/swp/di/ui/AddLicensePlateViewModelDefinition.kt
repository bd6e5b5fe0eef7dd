/*
 * Supplies Koin with a factory for AddLicensePlateViewModel, passing on the Bundle given as the
 * first definition parameter; the scope argument goes unused.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel

internal class AddLicensePlateViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): AddLicensePlateViewModel =
      AddLicensePlateViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    // One shared instance, holding no state, that registration code can hand to Koin.
    val instance: AddLicensePlateViewModelDefinition = AddLicensePlateViewModelDefinition()
  }
}
