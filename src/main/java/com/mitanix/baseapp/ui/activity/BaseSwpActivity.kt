/*
 * Base activity that runs five device checks while it is created and closes its task with a toast
 * if any check reports a reason. A rooted-device result also logs a critical event for the
 * signed-in user, when one exists. Every exit goes through exitWithMessage, which moves to the UI
 * thread before showing the toast and finishing.
 */
package com.mitanix.baseapp.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.mitanix.base.data.utils.checkEmulator
import com.mitanix.base.data.utils.checkFridaPresence
import com.mitanix.base.data.utils.checkReverseEngineeringToolsByPackageNames
import com.mitanix.base.data.utils.checkRootedPhone
import com.mitanix.base.data.utils.checkXposedPresence
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import org.koin.android.ext.android.inject

/**
 * Base Activity that closes itself when a device security check fails
 */

abstract class BaseSwpActivity: BaseActivity() {

    /**
     * Resolved through Koin on first use, which here is only inside the rooted-device callback.
     */
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each check receives a callback with a human-readable reason, and every failure path ends
        // in exitWithMessage.
        checkEmulator(this) { reason ->  exitWithMessage(reason)}
        checkRootedPhone(this) {reason ->
            signedInUserRepository.signedUserUuid?.let {
                DralaniaLogger.logEvent(it, LogComponent.CORE, LogLevel.CRITICAL,
                    KibanaMessageType.SecurityRootedDevice)
            }
            exitWithMessage(reason)}
        checkReverseEngineeringToolsByPackageNames(this) {reason ->
            exitWithMessage(reason)}
        checkFridaPresence(this) {reason ->
            exitWithMessage(reason)}
        checkXposedPresence(this) {reason ->
            exitWithMessage(reason)}
    }

    /**
     * Exit from activity after showing a Toast on the screen
     * @param toastMessage reason to make user able to understand, ex. current phone is rooted
     */
    private fun exitWithMessage(toastMessage: String){
        // Posting to the UI thread lets a check callback from any thread show the toast and finish
        // safely.
        runOnUiThread { showMessageAndFinish(this, toastMessage) }
    }

    companion object {
        /**
         * finishAndRemoveTask closes every activity in the task and removes it from recents, not
         * just this screen.
         */
        private fun showMessageAndFinish(activity: BaseSwpActivity, toastMessage: String){
            val toastReason = Toast.makeText(
                activity,
                toastMessage,
                Toast.LENGTH_LONG
            )
            toastReason.show()
            activity.finishAndRemoveTask()
        }
    }

}
