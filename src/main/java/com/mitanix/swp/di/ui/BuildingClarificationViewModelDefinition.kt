/*
 * Creates BuildingClarificationViewModel from the Koin definition parameters, taking the one at
 * index zero as an android.os.Bundle while ignoring the scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel

internal class BuildingClarificationViewModelDefinition : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.DefinitionParameters,com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel> {
  /**
   * Callers must put the Bundle first among the parameters, because elementAt looks it up by
   * position and expected class.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters:
      org.koin.core.parameter.DefinitionParameters): BuildingClarificationViewModel =
      BuildingClarificationViewModel(parameters.elementAt(0, Bundle::class))

  companion object {
    val instance: BuildingClarificationViewModelDefinition = BuildingClarificationViewModelDefinition()
  }
}
