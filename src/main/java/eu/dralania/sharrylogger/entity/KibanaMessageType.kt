/*
 * Names the events the logger records: each nested object is a singleton carrying the fixed
 * message text sent for that event. Callers pass the object itself, as SaltoAccessManager does
 * with AccessFailedOpen, and because the class is open, other code can define further types.
 */
package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

@Keep
open class KibanaMessageType(val message: String) {

    // <editor-fold desc="Access">
    object AccessAnotherUserCard : KibanaMessageType("Access card of another user")
    object AccessCardIsAtAnotherDevice : KibanaMessageType("Access card is at another device")
    object AccessCardIsNotActive : KibanaMessageType("Access card is not active")
    object AccessCardIsRevoked : KibanaMessageType("Access card is revoked")
    object AccessErrorSeosSDK : KibanaMessageType("Access SEOS SDK error")
    object AccessExpectingCard : KibanaMessageType("Access expecting card")
    object AccessExpectingCardFailedAfterTimeout : KibanaMessageType("Access expecting card failed after timeout")
    object AccessFailedGenerateCardApiError : KibanaMessageType("Access failed to generate card, API error")
    /**
     * SaltoAccessManager logs this when a manual opening finds no stored binary key.
     */
    object AccessFailedOpen : KibanaMessageType("Access failed to open")
    object AccessNetworkError : KibanaMessageType("Access network error")
    object AccessOpened : KibanaMessageType("Access opened")
    object AccessReadyToGenerateCard : KibanaMessageType("Access ready to generate card")
    object AccessScanning : KibanaMessageType("Access scanning")
    object AccessSeosUpdated : KibanaMessageType("Access SEOS updated")
    object AccessSeosUpdatedNoCard : KibanaMessageType("Access SEOS updated, no card")
    object AccessStoppedScanning : KibanaMessageType("Access stopped scanning")
    /**
     * Its text lacks the "Access" prefix that the other messages in this group carry.
     */
    object AccessUserTriggeredIssueCard : KibanaMessageType("User triggered issue card")
    // </editor-fold>

    // <editor-fold desc="Core">
    object AppLaunched : KibanaMessageType("App launched")
    object BleTurnedOff : KibanaMessageType("BLE turned off")
    object BleTurnedOn : KibanaMessageType("BLE turned on")
    object SecurityRootedDevice : KibanaMessageType("Rooted device")
    // </editor-fold>

    // <editor-fold desc="Notifications">
    object NotificationReceivedNotValidRemoteNotification : KibanaMessageType("Received not valid remote notification")
    object NotificationReceivedRemoteNotification : KibanaMessageType("Received remote notification")
    /**
     * Changing any message text here changes what the log server receives for that event.
     */
    object NotificationRegisteringDeviceToken : KibanaMessageType("Registering device token")
    // </editor-fold>
}
