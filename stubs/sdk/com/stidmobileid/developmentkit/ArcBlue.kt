// Stands for STid's Mobile ID development kit (com.stidmobileid.developmentkit), which no registry
// serves, as StidSdkManager calls it. ArcBlue keeps the vCards downloaded from STid's portal
// (downloadVcard / revokeVcard stand for the portal pushing and revoking them), its activation and
// scanning, and `readerInRange`, which a run sets to declare a reader in range. A reader in range
// while scanning raises an authentication event; authenticating or a remote opening answers 0
// only with a held vCard, an activated kit and a reader in range. Events reach the listeners on
// the main looper.
package com.stidmobileid.developmentkit

import android.content.Context
import android.os.Handler
import android.os.Looper

/** A vCard, with its place in the order the portal pushed them. */
class Vcard(val name: String, val index: Int)

interface OnAuthenticationEvent {
    fun onAuthenticationEventDetected(vCardList: MutableList<out Vcard>?, mode: Int)
    fun onAuthenticationCompleted(VcardName: String, rssi: Int, statusCode: Int)
}

interface OnVcardOnlineEvent {
    fun onUUIDReceived(statuscode: Int, uuid: String?, hostname: String?)
    fun onVcardDownloadStart()
    fun onVcardDownloadEnd(statusCode: Int)
    fun onVcardsRevoked()
}

class ArcBlue private constructor() {
    private val vcards = java.util.concurrent.CopyOnWriteArrayList<Vcard>()
    private val revoked = java.util.concurrent.CopyOnWriteArraySet<String>()
    private var downloads = 0
    private var activated = false
    private var nfcOn = false
    private var taptapOn = false
    private var scanning = false
    private var authenticationListener: OnAuthenticationEvent? = null
    private var vcardListener: OnVcardOnlineEvent? = null

    /** Declared by the run: an STid reader is in range of the phone. */
    @Volatile
    var readerInRange = false
        set(value) {
            field = value
            detect()
        }

    val vcardList: List<Vcard>
        get() = vcards.toList()

    fun activate() {
        activated = true
    }

    fun turnNfcFeatureOn() {
        nfcOn = true
    }

    fun turnTaptapOn() {
        taptapOn = true
    }

    fun startScan() {
        scanning = true
        detect()
    }

    fun stopScan() {
        scanning = false
    }

    fun setOnAuthenticationEventListener(listener: OnAuthenticationEvent) {
        authenticationListener = listener
    }

    fun setOnVcardDownloadedListener(listener: OnVcardOnlineEvent) {
        vcardListener = listener
    }

    fun removeOnVcardDownloadedListener(listener: OnVcardOnlineEvent) {
        if (vcardListener == listener) vcardListener = null
    }

    fun connectDeviceForRemote(vcard: Vcard?, mode: Int): Int = status(vcard)

    fun authenticate(vcardList: List<Vcard>?, mode: Int) {
        val vcard = vcardList?.firstOrNull()
        val status = status(vcard)
        post { authenticationListener?.onAuthenticationCompleted(vcard?.name ?: "", if (readerInRange) -50 else -127, status) }
    }

    /** Drops the vCards the portal revoked and tells the listener. */
    fun forceRunRevoke() {
        val gone = vcards.filter { it.name in revoked }
        vcards.removeAll(gone.toSet())
        if (gone.isNotEmpty()) post { vcardListener?.onVcardsRevoked() }
    }

    /** STid's portal pushes a vCard to this phone. */
    fun downloadVcard(name: String) = post {
        vcardListener?.onVcardDownloadStart()
        revoked -= name
        if (vcards.none { it.name == name }) vcards += Vcard(name, downloads++)
        vcardListener?.onVcardDownloadEnd(STATUS_OK)
    }

    /** STid's portal revokes a vCard; the phone drops it at the next forceRunRevoke. */
    fun revokeVcard(name: String) {
        revoked += name
    }

    private fun detect() {
        if (scanning && readerInRange) post { authenticationListener?.onAuthenticationEventDetected(vcards.toMutableList(), 0) }
    }

    private fun status(vcard: Vcard?) = when {
        !activated -> STATUS_NOT_ACTIVATED
        vcard == null || vcards.none { it.name == vcard.name } -> STATUS_NO_VCARD
        !readerInRange -> STATUS_NO_READER
        else -> STATUS_OK
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val STATUS_OK = 0
        private const val STATUS_NOT_ACTIVATED = 1
        private const val STATUS_NO_VCARD = 2
        private const val STATUS_NO_READER = 3

        private val instance = ArcBlue()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
