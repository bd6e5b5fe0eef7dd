/*
 * Koin definition for NotificationConfigRepository, which is constructed without any injected
 * dependencies or caller parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NotificationConfigRepositoryDefinition : Function2<Scope, DefinitionParameters, NotificationConfigRepository> {
  /**
   * Ignores both the scope and the definition parameters, returning a new
   * NotificationConfigRepository each time.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): NotificationConfigRepository =
      NotificationConfigRepository()

  companion object {
    // Single shared definition object, which is fine because the class has no state.
    val instance: NotificationConfigRepositoryDefinition =
        NotificationConfigRepositoryDefinition()
  }
}
