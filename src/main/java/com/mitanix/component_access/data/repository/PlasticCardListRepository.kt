/*
 * Loads the signed-in user's plastic cards from AccessApi and maps each JSON item to CardDetail
 * through the inherited fromJson, built with CardDetailMapper. fetch returns that list, or null
 * when no user UUID is known.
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

internal class PlasticCardListRepository : BaseFetchMemoryListRepository<CardDetail, CardDetailJson>(
    mapper = CardDetailMapper
), KoinComponent {

    private val accessApi: AccessApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): List<CardDetail>? {

        // Stays null unless the fetch callback below assigns it before the return, so the caller
        // gets null both without a UUID and without a handled response.
        var list: List<CardDetail>? = null

        signedInUserRepository.signedUserUuid?.let {

            accessApi.getPlasticCardList(it).fetch { response: List<CardDetailJson> ->

                val listTemp = arrayListOf<CardDetail>()
                for(derJson in response.iterator()) {

                    // Items that fromJson maps to null are dropped: three JSON items with one
                    // unmappable yield two cards.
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
