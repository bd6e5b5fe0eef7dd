/*
 * Builds invitable guests from the device's contacts instead of from JSON. The contacts provider's
 * Data rows are searched by display name or email, and searchGuestName supplies the search term.
 * Rows are merged into one Guest per name and surname pair, then the guests are sorted by name
 * with a collator for the app's selected locale. Setting isReadContactPermissionGranted to true
 * must happen before fetch, or fetch makes no query.
 */
package com.mitanix.component_invite.data.repository

import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.base.device.BaseApp
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.mitanix.component_invite.domain.entity.Guest
import java.text.Collator
import java.util.Locale

class GuestRepository() :
    BaseLazyFetchMemoryListRepository<Guest, GuestJson>(PlaceholderGuestMapper) {
    /**
     * The collator is created lazily on the first sort from BaseApp's selectedLocale, so names
     * sort by that locale's rules rather than by raw character codes.
     */
    private val localeCollator by lazy {
        Collator.getInstance(BaseApp.instance.selectedLocale)
    }

    override var offset: Int = 0
    /**
     * limit is written into the sortOrder string as "limit 5000", which caps the number of Data
     * rows the provider returns.
     */
    override val limit = 5000

    val searchGuestName: MutableLiveData<String?> = MutableLiveData()
    val isReadContactPermissionGranted: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * If permission is false or unset, fetch returns an empty list and never touches the content
     * resolver.
     */
    override fun fetch(): List<Guest> {
        offset = 1
        return if (isReadContactPermissionGranted.value == true) {
            fetchGuests()
        } else {
            emptyList()
        }
    }

    /**
     * Paging is not used, because a single fetch reads every matching row up to limit.
     */
    override fun fetchMore(): List<Guest>? {
        return null
    }

    private fun fetchGuests(): List<Guest> {
        val name = searchGuestName.value.let {
            if (it.isNullOrBlank()) {
                "" // an empty search term matches every contact
            } else {
                it
            }
        }
        val guests = mutableListOf<Guest>()
        // Querying the Data table gives one row per data item, so one contact can appear several
        // times. A name match returns all of that contact's rows, while an email match is limited
        // to rows of the email MIME type. If contentResolver is null, the result is an empty list.
        BaseApp.instance.contentResolver?.query(
            // Uri
            ContactsContract.Data.CONTENT_URI,
            // projection
            arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, Email.ADDRESS, ContactsContract.Data.MIMETYPE),
            // selection
            "${ContactsContract.Contacts.DISPLAY_NAME_PRIMARY} LIKE ? OR (${Email.ADDRESS} LIKE ? AND ${ContactsContract.Data.MIMETYPE} = '${Email.CONTENT_ITEM_TYPE}')",
            // selectionArgs
            arrayOf("%${name}%", "%${name}%"),
            // sortOrder
            "${ContactsContract.Contacts.DISPLAY_NAME_PRIMARY} ASC limit $limit"
        )?.use { cursor ->
            if (!cursor.isClosed) {
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                    // A lowercase first letter is title-cased and the rest is kept as it is. The
                    // name is then split at the first space only, so "anna maria smith" becomes
                    // the name "Anna" and the surname "maria smith". A null or empty name is
                    // passed through unchanged.
                    val fullName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY))
                        .let {
                            if (it.isNullOrEmpty()) {
                                it
                            } else {
                                it[0]
                                    .let {
                                        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
                                        else it.toString()
                                    }
                                    .plus(it.substring(1))
                            }
                        }?.splitToSequence(" ", limit = 2)
                    val photoUrl = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                    val mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE))
                    // ADDRESS is only read on email rows. On other MIME types that column holds
                    // unrelated data.
                    val email = if (mimeType == Email.CONTENT_ITEM_TYPE) cursor.getString(cursor.getColumnIndex(Email.ADDRESS)) else null

                    // Matching is on the name and surname pair, not on contactId. Two contacts
                    // with the same display name therefore merge into one Guest, which keeps the
                    // id and photo of the first row seen.
                    guests
                        .firstOrNull { it.name == fullName?.elementAtOrNull(0) && it.surname == fullName?.elementAtOrNull(1) }
                        ?.let {
                            //update email which has been found later in the while loop
                            if (!email.isNullOrBlank() && it.email.isNullOrBlank()) it.email = email
                        }
                        ?: Guest(id = contactId, name = fullName?.elementAtOrNull(0), surname = fullName?.elementAtOrNull(1), email = email, thumbnailUri = photoUrl).also { guests.add(it) }
                }
            }
        }

        // The provider already returns rows ordered by display name, but the list is sorted again
        // with the locale collator so that the order follows that locale's rules.
        return guests.sortedWith(compareBy(localeCollator) { it.name })
    }

    /**
     * Both mapper methods throw NotImplementedError if called, because guests are built directly
     * from cursor rows.
     */
    private object PlaceholderGuestMapper : BaseMapper<Guest, GuestJson> {
        override fun fromJson(json: GuestJson): Guest {
            throw NotImplementedError()
        }

        override fun toJson(entity: Guest): GuestJson {
            throw NotImplementedError()
        }
    }
}
