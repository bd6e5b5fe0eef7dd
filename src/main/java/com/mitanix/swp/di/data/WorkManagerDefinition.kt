/*
 * Exposes WorkManager to Koin, looked up through the Android context held by the resolving scope.
 */
package com.mitanix.swp.di.data

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class WorkManagerDefinition : Function2<Scope, DefinitionParameters, WorkManager> {
  /**
   * getInstance returns the application's shared WorkManager rather than a fresh one per call.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): WorkManager =
      WorkManager.getInstance(p1.androidContext())

  companion object {
    val instance: WorkManagerDefinition = WorkManagerDefinition()
  }
}
