/*
 * Loads the signed-in user's virtual cards from AccessApi, mapping each JSON item to CardDetail
 * with the inherited fromJson built on CardDetailMapper. fetch yields the list, or null without a
 * user UUID.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.response.CardDetailJson
import com.mitanix.component_access.data.mapper.CardDetailMapper
import com.mitanix.component_access.domain.entity.CardDetail
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class VirtualCardListRepository : BaseFetchMemoryListRepository<CardDetail, CardDetailJson>(
    mapper = CardDetailMapper
), KoinComponent {

    private val accessApi: AccessApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): List<CardDetail>? {

        // Remains null when signedUserUuid is null or the fetch callback has not run by the time
        // fetch returns; an empty response instead gives an empty list.
        var list: List<CardDetail>? = null

        signedInUserRepository.signedUserUuid?.let {

            accessApi.getVirtualCardList(it).fetch { response: List<CardDetailJson> ->

                val listTemp = arrayListOf<CardDetail>()
                for(derJson in response.iterator()) {

                    // Entries fromJson cannot map come back null and are skipped, so the result
                    // may be shorter than the response.
                    fromJson(derJson)?.let {

                        listTemp.add(it)
                    }
                }
                list = listTemp
            }
        }

        return list
    }
}
