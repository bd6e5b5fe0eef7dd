package eu.dralania.sharryaccess.manager

import android.app.IntentService
import android.content.Intent
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider

/**
 * Handles function delegation to the relevant classes in response to stored extras packaged in an
 * intent.
 */
class HidAccessActionService :
    IntentService(HidAccessActionService::class.java.simpleName) {

    /**
     * IntentService runs this on a worker thread, one intent at a time. A null intent is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        when {
            // Only the presence of the extra matters; its value is never read. Intents without it
            // do nothing.
            intent.hasExtra(AccessActions.OPEN_DOOR.name) -> {
                DralaniaAccess.performAccessAction(CardProvider.HID, AccessActions.OPEN_DOOR)
            }
        }
    }
}
