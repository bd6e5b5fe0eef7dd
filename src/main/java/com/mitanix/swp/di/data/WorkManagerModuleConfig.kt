/*
 * Registers WorkManager in a Koin module as a lazily created single, built by
 * WorkManagerDefinition.
 */
package com.mitanix.swp.di.data

import androidx.work.WorkManager
import org.koin.core.module.Module

internal class WorkManagerModuleConfig : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    // The scope and the definition parameters are forwarded unchanged to the definition.
    p1.single<WorkManager>(override = false, createdAtStart = false) { WorkManagerDefinition.instance.invoke(this,
        it) }
  }

  companion object {
    val instance: WorkManagerModuleConfig = WorkManagerModuleConfig()
  }
}
