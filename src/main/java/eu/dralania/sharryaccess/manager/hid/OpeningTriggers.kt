package eu.dralania.sharryaccess.manager.hid

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction

/**
 * The opening triggers HidSdkManager scans with: one, the opening the app asks for itself.
 */
internal fun createOpeningTriggers(): List<OrigoOpeningTriggerAction> =
    listOf(OrigoOpeningTriggerAction(OpeningTriggerAction()))
