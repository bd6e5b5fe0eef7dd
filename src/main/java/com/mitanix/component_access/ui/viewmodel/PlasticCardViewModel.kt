/*
 * Exposes the signed-in user and the plastic card list held by lazily injected Koin repositories.
 * It ties the blocking progress indicator to the card list's fetching state. It also picks the
 * photo URL template to pass to a caller's callback.
 */
package com.mitanix.component_access.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.PlasticCardListRepository
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.koin.core.component.inject

class PlasticCardViewModel: BaseFragmentViewModel() {

    /**
     * This must be assigned before any read, because reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accessCardProvider: CardProvider

    private val signedInUserRepo: Lazy<SignedInUserRepository> = inject()
    private val plasticCardListRepo: Lazy<PlasticCardListRepository> = inject()
    private val acsUserPhotoRepo: Lazy<AcsUserPhotoRepository> = inject()

    private val acsUserPhotoRepository: AcsUserPhotoRepository get() = acsUserPhotoRepo.value
    private val plasticCardListRepository: PlasticCardListRepository get()  = plasticCardListRepo.value
    private val signedInUserRepository: SignedInUserRepository get() = signedInUserRepo.value

    /**
     * This is read during construction, so both the user repository and the card list repository
     * are resolved when the view model is created.
     */
    val signedInUser = signedInUserRepository.entity

    val plasticCardList = plasticCardListRepository.list

    init {
        setBlockingProgressLiveData(plasticCardListRepository.fetching)
    }

    fun loadUserPhotoUrl (
            photoUrlCallback: (avatarTemplateAndDefaultDrawableRes: Pair<String?, Int>) -> Unit
    ) {
        val acsUserPhoto = acsUserPhotoRepository.entity.value

        val urlTemplate = acsUserPhoto?.thumbnailPattern

        // The photo repository's thumbnail pattern takes priority; otherwise the user's pattern is
        // used, which can also be null, and the same placeholder comes with either.
        if (acsUserPhoto != null && urlTemplate != null) {
            photoUrlCallback(Pair(urlTemplate, R.drawable.ic_placeholder_user))
        } else {
           // Fall back to the signed-in user's own image
           val thumbnailPattern = signedInUser.value?.image?.thumbnailPattern
            photoUrlCallback(Pair(thumbnailPattern, R.drawable.ic_placeholder_user))
        }
    }

}
