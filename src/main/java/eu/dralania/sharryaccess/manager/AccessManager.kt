/*
 * Defines one card provider's access flow: SDK setup, checking, issuing, cancelling and revoking
 * cards, scanning and manual door opening. Card state is exposed as observable LiveData. The
 * default methods keep a binary key in DralaniaAccess's shared preferences under binaryKeyName, so
 * each implementation has its own entry.
 */
package eu.dralania.sharryaccess.manager

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState

interface AccessManager {

    val binaryKeyName: String

    fun loadBinaryKey() = DralaniaAccess.sharedPreferences.getString(binaryKeyName, null)

    /**
     * The core-ktx edit block applies asynchronously by default. Passing null acts like removing
     * the entry, so loadBinaryKey then returns null.
     */
    fun saveBinaryKey(newBinaryKey: String?) = DralaniaAccess.sharedPreferences.edit {
        putString(binaryKeyName, newBinaryKey)
    }

    fun removeBinaryKey() = DralaniaAccess.sharedPreferences.edit { remove(binaryKeyName) }

    val cardState: MutableLiveData<CardState>

    val cardProvider: CardProvider

    fun isSdkInitialized(): Boolean

    fun initAccess()

    fun checkCard()

    fun cancelCard()

    fun issueCard()

    fun isScanning(): Boolean

    fun stopScanning()

    fun revokeCard()

    fun openDoorManually()

    fun unregisterEndpoint()

    fun destroy()
}
