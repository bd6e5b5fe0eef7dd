// Stands for HID's Origo mobile-keys SDK (com.selbevia.origo.api), which no registry serves: the
// entry object, its configuration, the endpoint with its keys, the callbacks and the exception,
// as HidSdkManager, HidConnectionManager, the callback lambdas and MobileKeyCredentials call them.
// State: the vendor's portal (`invitations`: invitation code -> card number it issues; whoever
// issues or revokes a card fills or empties it), the endpoint set up with one of those codes, the
// keys it holds, and `readerInRange`, which a run sets to declare an Origo reader in range.
// Results reach the callbacks on the main looper, as the SDK's do.
package com.selbevia.origo.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selbevia.origo.api.ble.OrigoReaderConnectionController
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.hce.OrigoNfcConfiguration
import java.util.Calendar

internal fun post(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Keeps the one listener registered through a connection callback in the set the SDK delivers events to. */
open class OrigoConnectionCallback<L : Any> internal constructor(private val listeners: MutableSet<L>) {
    private var listener: L? = null

    fun registerReceiver(listener: L) {
        unregisterReceiver()
        this.listener = listener
        listeners += listener
    }

    fun unregisterReceiver() {
        listener?.let { listeners -= it }
        listener = null
    }
}

class OrigoMobileKeysApi private constructor() {
    /** The vendor's portal: each invitation code it knows, with the card number of the key it issues. */
    val invitations: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** Declared by the run: an Origo reader is in range of the phone. */
    @Volatile
    var readerInRange = false

    var isInitialized = false
        private set

    private val keys = OrigoMobileKeys(this)
    private val controller = OrigoReaderConnectionController(this)

    val mobileKeys: OrigoMobileKeys
        get() = keys.also { check(isInitialized) { "OrigoMobileKeysApi is not initialized" } }

    val origiReaderConnectionController: OrigoReaderConnectionController
        get() = controller.also { check(isInitialized) { "OrigoMobileKeysApi is not initialized" } }

    fun initialize(
        context: Context,
        apiConfiguration: OrigoApiConfiguration,
        scanConfiguration: OrigoScanConfiguration,
        applicationId: String
    ) {
        isInitialized = true
    }

    /** The phone is held to an NFC reader: runs an HCE session when HCE is enabled. */
    fun presentToNfcReader() = controller.hceSession()

    companion object {
        private val instance = OrigoMobileKeysApi()

        @JvmStatic
        fun getInstance() = instance
    }
}

class OrigoApiConfiguration private constructor() {
    class Builder {
        fun setApplicationId(applicationId: String) = this
        fun setApplicationDescription(applicationDescription: String) = this
        fun setNfcParameters(nfcConfiguration: OrigoNfcConfiguration) = this
        fun build() = OrigoApiConfiguration()
    }
}

enum class OrigoMobileKeysApiErrorCode { APPLICATION_NOT_STARTED, INVALID_INVITATION_CODE, ENDPOINT_NOT_SETUP }

class OrigoMobileKeysException(val errorCode: OrigoMobileKeysApiErrorCode, val causeMessage: String?) :
    Exception("$errorCode: $causeMessage")

interface OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionCompleted()
    fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException?)
}

class OrigoProgressEvent

interface OrigoMobileKeysProgressCallback : OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent?)
}

class OrigoAdditionalMetadata(val credentialSerialNumber: String?)

class OrigoMobileKey(
    val cardNumber: String,
    val isActivated: Boolean,
    val beginDate: Calendar?,
    val endDate: Calendar?,
    val additionalMetadata: OrigoAdditionalMetadata
)

/** The endpoint: set up with an invitation code, it holds the keys the portal issues for it. */
class OrigoMobileKeys internal constructor(private val api: OrigoMobileKeysApi) {
    private var started = false
    private var invitationCode: String? = null
    private val keys = mutableListOf<OrigoMobileKey>()

    val isEndpointSetupComplete: Boolean
        get() = invitationCode != null

    @Synchronized
    fun listMobileKeys(): List<OrigoMobileKey> = keys.toList()

    fun applicationStartup(callback: OrigoMobileKeysCallback) {
        started = true
        post { callback.handleMobileKeysTransactionCompleted() }
    }

    fun endpointSetup(callback: OrigoMobileKeysCallback, invitationCode: String) = post {
        when {
            !started -> callback.fail(OrigoMobileKeysApiErrorCode.APPLICATION_NOT_STARTED)
            api.invitations[invitationCode] == null -> callback.fail(OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE)
            else -> {
                this.invitationCode = invitationCode
                sync()
                callback.handleMobileKeysTransactionCompleted()
            }
        }
    }

    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) = post {
        if (invitationCode == null) callback.fail(OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP)
        else {
            sync()
            callback.handleMobileKeysTransactionCompleted()
        }
    }

    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) = post {
        synchronized(this) {
            invitationCode = null
            keys.clear()
        }
        callback.handleMobileKeysTransactionCompleted()
    }

    /** Keeps the key the portal issues for this endpoint's invitation; a revoked one goes. */
    @Synchronized
    private fun sync() {
        val cardNumber = invitationCode?.let { api.invitations[it] }
        keys.retainAll { it.cardNumber == cardNumber }
        if (cardNumber != null && keys.isEmpty()) {
            keys += OrigoMobileKey(cardNumber, true, Calendar.getInstance(), null, OrigoAdditionalMetadata(cardNumber))
        }
    }

    private fun OrigoMobileKeysCallback.fail(errorCode: OrigoMobileKeysApiErrorCode) =
        handleMobileKeysTransactionFailed(OrigoMobileKeysException(errorCode, errorCode.name.lowercase().replace('_', ' ')))
}

enum class OrigoReaderConnectionInfoType { INFO_CORRECT_LENGTH, INFO_NO_KEY }
