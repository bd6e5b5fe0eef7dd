/*
 * Loads the signed-in user's ACS photo from the access API and maps the response data with
 * AcsUserPhotoMapper through fromJson. Sample app builds and a missing user uuid skip the request
 * and give null.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.mitanix.component_access.data.mapper.AcsUserPhotoMapper
import com.mitanix.component_access.domain.entity.AcsUserPhoto
import org.koin.core.component.inject

class AcsUserPhotoRepository : BaseFetchMemoryRepository<AcsUserPhoto, AcsUserPhotoJson>(AcsUserPhotoMapper) {

    private val accessApi: AccessApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): AcsUserPhoto? {
        // Stays null unless the fetch callback delivers data. That null is what callers receive
        // when the request is skipped or does not deliver.
        var entity: AcsUserPhoto? = null
        if (!BuildingConfig.isSampleApp) {
            getSignedInUserRepository().signedUserUuid?.let {
                getAccessApi().getAcsUserPhoto(it)
                    .fetch { json -> entity = fromJson(json.data) }
            }
        }
        return entity
    }

    @JvmName("accessApiOf") private fun getAccessApi() = accessApi

    @JvmName("signedInUserRepositoryOf") private fun getSignedInUserRepository() = signedInUserRepository
}
