/*
 * Backs the add-guest screen: contact search and list state come from GuestRepository, while the
 * guests chosen for the invitation are kept in InvitationRepository. Choosing a contact goes
 * through saveSelectedGuest, which shows a snack for the signed-in user's own email or for a
 * duplicate and otherwise adds the guest. Every change to the chosen guests also switches the
 * action button on or off. Search text is debounced before it reaches the repository.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_invite.data.repository.GuestRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.inject

class AddGuestViewModel : BaseSwpListFragmentViewModel<GuestRepository>() {

    override val analyticsEventName: String? get() = null
    override val analyticsContext: String? get() = null
    override val actionNameRefreshSwiped: String? get() = null
    override val actionNameLoadMore: String? get() = null

    /**
     * The repositories are resolved lazily through Koin and read through the private getters at
     * the end of the class.
     */
    private val invitationRepositoryLazy = inject<InvitationRepository>()
    private val signedInUserRepositoryLazy = inject<SignedInUserRepository>()
    private val guestRepositoryLazy = inject<GuestRepository>()

    override val listRepository: GuestRepository get() = guestRepositoryLazy.value

    /** For updating action button on invitation save guests. */
    val selectedGuests: LiveData<List<Guest>?> =
        Transformations.map(getInvitationRepository().guests) { updateActionButton(it) }

    val filteredContacts = listRepository.list

    val searchGuestName = listRepository.searchGuestName

    val isReadContactPermissionGranted = listRepository.isReadContactPermissionGranted

    fun saveSelectedGuest(selectedGuestItem: Guest) {
        when {
            // The own-email check runs before the duplicate check. If no user entity is loaded,
            // its email is null, and that matches a guest whose email is also null.
            getSignedInUserRepository().entity.value?.email == selectedGuestItem.email -> {
                showSnack(R.string.invitations_contacts_label_addingOwnEmail)
            }

            getInvitationRepository().guests.value?.find { it.email == selectedGuestItem.email } != null -> {
                showSnack(R.string.invitations_contacts_label_alreadyAdded)
            }

            else -> getInvitationRepository().addGuest(selectedGuestItem)
        }
    }

    fun removeSelectedGuest(removedGuest: Guest) {
        getInvitationRepository().removeGuest(removedGuest)
    }

    fun editSelectedGuest(editedGuestId: String?, newFirstName: String?, newSecondName: String?) {
      getInvitationRepository().editGuest(editedGuestId,newFirstName, newSecondName)
    }

    /**
     * Fetch contact data local store.
     */
    fun fetchContacts(context: Context) {
        listRepository.autoFetch()
    }

    private fun updateActionButton(list: List<Guest>?): List<Guest>? {
        // Example: a null or empty list disables the action button, and a list with one guest
        // enables it.
        actionButtonEnabled.postValue(!list.isNullOrEmpty())
        return list
    }

    fun closeWindow() {
        // When the window closes, only non-blank search text that matches Android's email pattern
        // is saved as a new guest with that email.
        if (!listRepository.searchGuestName.value.isNullOrBlank() &&
            android.util.Patterns.EMAIL_ADDRESS.matcher(listRepository.searchGuestName.value ?: "").matches()
        ) {
            saveSelectedGuest(Guest(email = listRepository.searchGuestName.value))
        }
    }

    /**
     * Last trimmed search text; only the latest one is posted after the delay.
     */
    private var lastSearchText = ""
    fun onSearchGuestNameTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        val currentText = text.toString().trim()

        // Example: typing "ab" and then "abc" within 300 ms launches two coroutines. The first
        // finds that lastSearchText is now "abc" and returns, so only "abc" is posted. Comparison
        // uses the trimmed text, but the untrimmed text is what gets posted.
        if (currentText == lastSearchText) return
        lastSearchText = currentText

        GlobalScope.launch {
            delay(300)
            // Only the last call must be posted.
            if (currentText != lastSearchText) return@launch
            listRepository.searchGuestName.postValue(text.toString())
        }
    }

    private fun getInvitationRepository(): InvitationRepository = invitationRepositoryLazy.value
    private fun getSignedInUserRepository(): SignedInUserRepository = signedInUserRepositoryLazy.value
}
