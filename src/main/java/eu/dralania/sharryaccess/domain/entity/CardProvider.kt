package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.biostar.BiostarAccessManager
import eu.dralania.sharryaccess.manager.hid.HidAccessManager
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager
import eu.dralania.sharryaccess.manager.stid.StidAccessManager

/**
 * The vendors of virtual cards; each one's actions run on its AccessManager.
 */
enum class CardProvider {
    BIOSTAR,
    HID,
    SALTO,
    STID;

    /**
     * Resolved on use, as each manager reads its provider back from here.
     */
    val accessManager: AccessManager
        get() = when (this) {
            BIOSTAR -> BiostarAccessManager
            HID -> HidAccessManager
            SALTO -> SaltoAccessManager
            STID -> StidAccessManager
        }
}
