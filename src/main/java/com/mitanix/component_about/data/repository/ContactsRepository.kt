/*
 * Loads the contacts list through AboutApi and converts each JSON item with ContactMapper for the
 * list memory repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.ContactJson
import com.mitanix.component_about.data.mapper.ContactMapper
import com.mitanix.component_about.domain.entity.Contact
import org.koin.core.component.inject

class ContactsRepository : BaseFetchMemoryListRepository<Contact, ContactJson>(ContactMapper) {

    private val api: AboutApi by inject()

    override fun fetch(): List<Contact>? {
        var contacts: List<Contact>? = null
        // A response without a contacts list yields an empty list, and mapNotNull drops items the
        // mapper turns into null. Null is returned only when the callback never assigned a value.
        api.getContacts().fetch { res ->
            contacts = res.contacts?.mapNotNull(::fromJson) ?: listOf()
        }
        return contacts
    }
}
