/*
 * Loads the number of cards available to the signed-in user's company and maps the response data
 * with AvailableCardsMapper. When the user entity, its company or the company uuid is null, no
 * request is made and null is returned.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.mitanix.component_access.data.mapper.AvailableCardsMapper
import com.mitanix.component_access.domain.entity.AvailableCards
import org.koin.core.component.inject

class AvailableCardsRepository : BaseFetchMemoryRepository<AvailableCards, AvailableCardsJson>(AvailableCardsMapper) {

    private val accessApi: AccessApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): AvailableCards? {
        // Only the fetch callback assigns this, so any path that skips or does not deliver a
        // response returns null.
        var entity: AvailableCards? = null
        getSignedInUserRepository().entity.value?.company?.let {
            it.uuid?.let { companyUuid ->
                val availableCardsApiResponse =
                    getAccessApi().getAvailableCardAmount(companyUuid)
                availableCardsApiResponse.fetch { json -> entity = fromJson(json.data) }
            }
        }
        return entity
    }

    @JvmName("accessApiOf") private fun getAccessApi() = accessApi

    @JvmName("signedInUserRepositoryOf") private fun getSignedInUserRepository() = signedInUserRepository
}
