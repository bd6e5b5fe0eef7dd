/*
 * Opens the encrypted preferences file "swp_access_preferences" for Koin, using the Android
 * context registered in the resolving scope for both the file and its master key.
 */
package com.mitanix.swp.di.data

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EncryptedSharedPreferencesDefinition : Function2<Scope, DefinitionParameters, EncryptedSharedPreferences> {
  /**
   * Requires an Android context in Koin. Preference names are encrypted with AES256_SIV, which is
   * deterministic, so a given key always maps to the same stored name. Values use AES256_GCM.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): EncryptedSharedPreferences =
      EncryptedSharedPreferences.create(/* context = */ p1.androidContext(),
      /* fileName = */ "swp_access_preferences",
      /* masterKey = */ MasterKey.Builder(p1.androidContext()).apply {
      // The master key uses the AES256_GCM key scheme and is built anew on each invocation from
      // the same context.
      setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }.build(),
      /* prefKeyEncryptionScheme = */
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      /* prefValueEncryptionScheme = */
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM) as EncryptedSharedPreferences

  /**
   * Shared instance used by SharedPreferencesModuleConfig when it registers the preferences.
   */
  companion object {
    val instance: EncryptedSharedPreferencesDefinition = EncryptedSharedPreferencesDefinition()
  }
}
