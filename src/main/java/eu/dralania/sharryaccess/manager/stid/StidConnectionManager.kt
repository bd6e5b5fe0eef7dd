package eu.dralania.sharryaccess.manager.stid

import com.mitanix.base.device.BaseApp
import com.stidmobileid.developmentkit.ArcBlue

/**
 * The STid readers' events reach StidSdkManager through the listeners it sets on ArcBlue.
 */
object StidConnectionManager {

    fun unregisterScanningReceivers() {
        ArcBlue.getInstance(BaseApp.instance).removeOnVcardDownloadedListener(StidSdkManager)
    }
}
