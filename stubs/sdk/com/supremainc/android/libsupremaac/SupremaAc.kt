// Stands for Suprema's BioStar mobile access library (com.supremainc.android.libsupremaac), which no
// registry serves, as BiostarSdkManager and BiostarConnectionManager call it. SupremaAc keeps the
// card data set on it, the cards loaded from it, the BLE/NFC flags, the card's activation, scanning
// and the listeners; `readerInRange` is set by a run to declare a reader in range, and
// presentToNfcReader() stands for holding the phone to one. A door opens only with a loaded,
// activated card and a reader in range. Events reach the listeners on the main looper.
// getUserViewModel() keeps the signed-in user (the app's app.account.model.UserInfo), logged out
// while that user holds no access token.
package com.supremainc.android.libsupremaac

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.model.UserInfo

class SupremaAc private constructor() {
    open class BleEventListener {
        open fun onGuardTimeStarted(guardTime: Int) {}
        open fun onGuardTimeFinished() {}
        open fun onGuardTiming() {}
        open fun onError(errorCode: Int) {}
    }

    open class NfcEventListener {
        open fun onSendData(cardIndex: Int, length: Int) {}
        open fun onError(errorCode: Int) {}
    }

    class UserViewModel {
        private var user = UserInfo()

        fun createUser() = UserInfo()

        fun getUser() = user

        fun setUser(user: UserInfo) {
            this.user = user
        }

        fun isLoggedOut() = user.accessToken.isNullOrEmpty()
    }

    private val userViewModel = UserViewModel()

    fun getUserViewModel(): UserViewModel? = userViewModel

    /** Declared by the run: a Suprema reader is in range of the phone. */
    @Volatile
    var readerInRange = false

    private var cardData: String? = null
    private val cards = mutableListOf<String>()
    private var cardActivated = false
    private var bleFlag = false
    private var bleBackgroundFlag = false
    private var nfcFlag = false
    private var nfcBackgroundFlag = false
    private var nfcKeepAlive = false
    private var scanning = false
    private var vibrationMs = 0
    private var guardTimeMs = GUARD_TIME_MS
    private var bleListener: BleEventListener? = null
    private var nfcListener: NfcEventListener? = null

    val cardIdList: List<String>
        get() = cards.toList()

    fun init(context: Context, callback: (Boolean) -> Unit) = post { callback(true) }

    /** Initialises with the foreground notification's app name, icon and message. */
    fun init(context: Context, foreground: Boolean, appName: String, iconRes: Int, message: String, callback: (Boolean) -> Unit) =
        post { callback(true) }

    fun setBleFlag(flag: Boolean) {
        bleFlag = flag
    }

    fun setBleBackgroundFlag(flag: Boolean) {
        bleBackgroundFlag = flag
    }

    fun setNFCFlag(flag: Boolean) {
        nfcFlag = flag
    }

    fun setNFCBackgroundFlag(flag: Boolean) {
        nfcBackgroundFlag = flag
    }

    fun setNFCKeepAlive(keepAlive: Boolean) {
        nfcKeepAlive = keepAlive
    }

    fun setCardDataCustom(data: String) {
        cardData = data
    }

    /** Loads the card held in the card data set on this library. */
    fun loadCard() {
        cards.clear()
        cardData?.takeIf { it.isNotBlank() }?.let { cards += it }
    }

    fun setCardActivated(activated: Boolean) {
        cardActivated = activated
    }

    fun setVibrationAtCertification(vibrationMs: Int, guardTimeMs: Int) {
        this.vibrationMs = vibrationMs
        this.guardTimeMs = guardTimeMs
    }

    fun startBleScan() {
        scanning = true
    }

    fun stopBleScan() {
        scanning = false
    }

    /** Deactivates and unloads the card; the card data stays set. */
    fun clear() {
        cardActivated = false
        cards.clear()
    }

    /** Removes the card data, so no card loads any more. */
    fun removeAcCard() {
        cardData = null
        clear()
    }

    fun setEventListener(bleListener: BleEventListener, nfcListener: NfcEventListener) {
        this.bleListener = bleListener
        this.nfcListener = nfcListener
    }

    /** Opens the nearest reader over BLE. */
    fun connectNearestDevice() = post {
        val listener = bleListener ?: return@post
        when {
            !bleFlag || !scanning -> listener.onError(ERROR_NOT_SCANNING)
            !readerInRange -> listener.onError(ERROR_NO_DEVICE)
            !hasActiveCard() -> {
                listener.onGuardTimeStarted(guardTimeMs)
                listener.onError(ERROR_NO_CARD)
            }
            else -> {
                listener.onGuardTimeStarted(guardTimeMs)
                listener.onGuardTimeFinished()
            }
        }
    }

    /** The phone is held to a reader: sends the active card over NFC. */
    fun presentToNfcReader() = post {
        val listener = nfcListener ?: return@post
        if (!nfcFlag) return@post
        if (hasActiveCard() && readerInRange) listener.onSendData(0, cards.first().length) else listener.onError(ERROR_NO_CARD)
    }

    private fun hasActiveCard() = cardActivated && cards.isNotEmpty()

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val GUARD_TIME_MS = 3000
        private const val ERROR_NOT_SCANNING = 1
        private const val ERROR_NO_DEVICE = 2
        private const val ERROR_NO_CARD = 3

        private val instance = SupremaAc()

        @JvmStatic
        fun getInstance() = instance
    }
}
