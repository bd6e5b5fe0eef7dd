/*
 * Holds the state of the invitation form as LiveData: guests, language, reception bypass, parking,
 * time interval, reception and the invitation being edited. bindEditedInvitation fills that state
 * from an existing invitation, and clearData resets it for a new one. fetch loads the receptions
 * and, if none is chosen yet, selects the company's default reception. The guest helpers copy the
 * current list, change the copy and post it as a new value.
 */
package com.mitanix.component_invite.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.base.device.extension.roundDateToNext15Minutes
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.mitanix.component_invite.data.mapper.ReceptionMapper
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.Reception
import org.joda.time.DateTime
import org.joda.time.MutableInterval
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class InvitationRepository : BaseFetchMemoryListRepository<Reception, ReceptionJson>(ReceptionMapper),
    KoinComponent {
    private val inviteApi: InviteApi by inject()

    val guests: MutableLiveData<MutableList<Guest>> = MutableLiveData()
    val isInvitationInEnglish: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isBypassReception: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isAllowParking: MutableLiveData<Boolean?> = MutableLiveData(false)
    val selectedDate: MutableLiveData<MutableInterval?> = MutableLiveData()
    val selectedReceptionUuid: MutableLiveData<String?> = MutableLiveData()
    /**
     * Non-null means an existing invitation is being edited, and null means a new one is being
     * created.
     */
    val isEditMode: MutableLiveData<Invitation?> = MutableLiveData()
    val switchAllowParkingEnabled: MutableLiveData<Boolean?> = MutableLiveData(true)

    /**
     * Most fields are posted, but selectedReceptionUuid is set with value, which LiveData only
     * allows on the main thread. Fields that are null on editedInvitation keep their previous
     * values.
     */
    fun bindEditedInvitation(editedInvitation: Invitation) {
        this.isEditMode.postValue(editedInvitation)
        editedInvitation.dateInterval?.let {
            selectedDate.postValue(it.toMutableInterval())
        }
        editedInvitation.guests?.let {
            guests.postValue(it.toMutableList())
        }
        editedInvitation.receptionId?.let {
            selectedReceptionUuid.value = it
        }
        // An empty guest list yields null here. Language comes from the first guest only.
        isInvitationInEnglish.postValue(editedInvitation.guests?.firstOrNull()?.language?.startsWith(
            Locale.ENGLISH.language))
        // Bypass and parking are true only when the value is explicitly true, so a null value
        // counts as false.
        isBypassReception.postValue(editedInvitation.guests?.firstOrNull()?.trusted == true)
        isAllowParking.postValue(editedInvitation.parkingAllowed == true)
        // The parking switch stays enabled only while parkingAllowed is exactly false. When it is
        // true or null, the switch is disabled.
        switchAllowParkingEnabled.postValue(editedInvitation.parkingAllowed == false)
    }

    /**
     * These assignments use value, so they run on the main thread. selectedReceptionUuid and
     * switchAllowParkingEnabled are not reset here.
     */
    fun clearData() {
        guests.value = mutableListOf()
        isInvitationInEnglish.value = false
        isEditMode.value = null
        isBypassReception.value = false
        isAllowParking.value = false
        setDefaultTimeValues()
    }

    /**
     * The list is copied, but the Guest objects inside it are shared, so renaming also changes the
     * guest in the old list. If no id matches, the unchanged copy is posted. If guests is null,
     * null is posted.
     */
    fun editGuest(editedGuestId: String?, newFirstName: String?, newSecondName: String?) {
        val newGuestsList = guests.value?.toMutableList()
        newGuestsList?.find { it.id == editedGuestId }?.let {
            it.name = newFirstName
            it.surname = newSecondName
        }
        guests.postValue(newGuestsList)
    }

    /**
     * receptions stays empty if the fetch callback has not run, and becomes null if the response
     * has no receptions list. The default reception is chosen only when none is selected yet: the
     * first reception with isCompanyDefault true.
     */
    override fun fetch(): List<Reception>? {
        var receptions: List<Reception>? = emptyList()
        inviteApi.getReceptions().fetch { json ->
            receptions = json.receptions?.mapNotNull {
                fromJson(it)
            }
        }
        receptions?.let {
            if (selectedReceptionUuid.value == null) {
                it.firstOrNull { reception->
                    reception.isCompanyDefault == true
                }?.uuid?.let { uuid ->
                    selectedReceptionUuid.postValue(uuid)
                }
            }
        }
        return receptions
    }

    /**
     * The start time is now in the building zone plus 15 minutes, rounded, and the end time is one
     * hour later. If the end would fall on the next day, for example a 23:30 start, the end is
     * clamped with millisOfDay().withMaximumValue() to 23:59:59.999 of the start's day.
     */
    fun setDefaultTimeValues() {
        val nowUtc = DateTime.now()
        val nowUtcPlus15Minutes = nowUtc.withBuildingZone().plusMinutes(15)
        val nowUtcPlus15MinutesRounded = nowUtcPlus15Minutes.roundDateToNext15Minutes()
        val nowUtcPlus1Hour = nowUtcPlus15MinutesRounded.plusHours(1)
        val nowUtcPlus1HourRounded =
            if (nowUtcPlus15MinutesRounded.isAtTheSameDay(nowUtcPlus1Hour)) {
                nowUtcPlus15MinutesRounded.plusHours(1)
            } else {
                nowUtcPlus15MinutesRounded.toDateTime().millisOfDay().withMaximumValue()
            }
        selectedDate.postValue(MutableInterval(nowUtcPlus15MinutesRounded, nowUtcPlus1HourRounded))
    }

    /**
     * A null list is replaced by a new list, so the first guest can be added before guests holds
     * any value.
     */
    fun addGuest(guest: Guest) {
        val newGuestsList = guests.value?.toMutableList() ?: mutableListOf()
        newGuestsList.add(guest)
        guests.postValue(newGuestsList)
    }

    /**
     * remove matches by equals and drops only the first equal guest. If guests is null, null is
     * posted.
     */
    fun removeGuest(guest: Guest) {
        val newGuestsList = guests.value?.toMutableList()
        newGuestsList?.remove(guest)
        guests.postValue(newGuestsList)
    }
}
