/*
 * Signs the current user out. It resets the analytics user properties, tears down DralaniaAccess
 * on the UI thread and asks the auth server to drop the access token. It then marks the app state
 * anonymous, clears the stored user, removes most encrypted preferences and reports Success.
 */
package com.mitanix.baseapp.domain.usecase

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.manager.biostar.BiostarAccessManager
import org.jetbrains.anko.runOnUiThread
import org.koin.core.component.inject
import java.io.IOException

class SignOutUseCase : BaseSwpSingleUseCase<Void?, SignOutUseCase.Result>() {

    /**
     * Because this is null, sendAnalytics calls from this use case send nothing.
     */
    override val analyticsEventName: String? = null

    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    private val sharedPreferences: EncryptedSharedPreferences by inject()

    private val authApi: BaseAuthApi by inject()

    override val body: (Void?, ((Result) -> Unit)?) -> Unit = { _, callback ->
        // Clear user properties
        clearUserProperties()

        BaseApp.instance.runOnUiThread {
            // When body runs off the UI thread, this teardown is posted and the steps below do not
            // wait for it.
            DralaniaAccess.destroy()
        }
        // Sent while signed in, so that the request carries the access token it removes.
        try {
            // The reply status is not read, so an error response also lets sign-out continue;
            // exceptions other than IOException leave body before any local state changes.
            authApi.removeToken().execute()
        } catch (e: IOException) {
            // Sign out locally even when the server cannot be reached.
        }
        appStateRepository.save(appStateRepository.appState.copy(authState = AuthState.ANONYMOUS))
        signedInUserRepository.clear()
        // Keep the Biostar binary keys and the app-updated flag, remove everything else
        sharedPreferences.edit {
            // This iterates a snapshot taken from getAll, while the removals queue in the editor
            // and are applied when the edit block ends.
            sharedPreferences.all.filterNot {
                it.key.startsWith(BiostarAccessManager.binaryKeyName) || it.key == "showAppUpdated"
            }.forEach {
                remove(it.key)
            }
        }
        callback?.invoke(Result.Success())
    }

    private fun clearUserProperties() {
        val fa = firebaseAnalytics
        // These calls overwrite the properties with strings rather than clearing them, so the
        // other properties get the literal text "null".
        fa.setUserProperty("user_loggedIn", "false")
        fa.setUserProperty("user_building", "null")
        fa.setUserProperty("user_floor", "null")
        fa.setUserProperty("user_company", "null")
        fa.setUserProperty("user_tenant", "null")
    }

    sealed class Result {
        /**
         * Success carries no data; the Void? property exists only because a data class needs at
         * least one constructor property.
         */
        data class Success(val nothing: Void? = null) : Result()
    }
}
