/*
 * Adds the encrypted preferences to a Koin module and hands their creation to
 * EncryptedSharedPreferencesDefinition.
 */
package com.mitanix.swp.di.data

import androidx.security.crypto.EncryptedSharedPreferences
import org.koin.core.module.Module

internal class SharedPreferencesModuleConfig : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    // Registered as one shared instance, created lazily on first request. Because override is
    // false, a second EncryptedSharedPreferences definition cannot replace it.
    p1.single<EncryptedSharedPreferences>(override = false, createdAtStart = false) { EncryptedSharedPreferencesDefinition.instance
        .invoke(this, it) }
  }

  companion object {
    val instance: SharedPreferencesModuleConfig = SharedPreferencesModuleConfig()
  }
}
