/*
 * Works out which access card widgets the signed-in user gets and pushes the plastic card list
 * into PlasticCardListRepository as a side effect. Each fetch first refreshes parking data when
 * the last refresh is older than refresh, then requests plastic cards if settings and the build
 * allow it. It returns the card kinds allowed by the user's permissions and settings.
 * getWidgetOrderByState gives a sort key for the widget.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.mapper.CardDetailMapper
import com.mitanix.component_access.domain.entity.CardDetail
import com.mitanix.component_settings.data.repository.SettingsRepository
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import org.koin.core.component.inject

class AccessRepository :
    BaseFetchMemoryListRepository<AccessRepository.Companion.AccessCardType, AccessRepository.Companion.AccessCardType>() {

    /**
     * Ten seconds; also serves as the repository's refresh interval through refresh.
     */
    private val refreshDelay = 10.SEC

    private val settingsRepository: SettingsRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val parkingRepository: ParkingRepository by inject()
    private val plasticCardListRepository: PlasticCardListRepository by inject()
    private val accessApi: AccessApi by inject()

    /**
     * Evaluated once, on first use: the first provider listed in settings at that moment, or null,
     * is kept for the life of this instance.
     */
    private val cardProvider by lazy { getSettingsRepository().entity.value?.accessCardsProvider?.firstOrNull() }

    override val refresh: Long get() = refreshDelay

    /**
     * Parking data is refetched only when the user has parking access. The time is recorded in
     * every case, so the next fetch measures staleness from now.
     */
    private fun refreshData() {
        if (hasParkingAccess()) getParkingRepository().autoFetch()
        fetchTime.postValue(System.currentTimeMillis())
    }

    override fun fetch(): List<AccessCardType> {
        // With fetchTime at 1000 ms and refresh at 10000 ms, a refresh runs once the clock passes
        // 11000 ms. A null fetchTime refreshes right away.
        fetchTime.value?.apply {
            if (plus(refresh) < System.currentTimeMillis()) refreshData()
        } ?: refreshData()

        var plasticCardList: List<CardDetail>? = null

        // Plastic cards are requested only when access is enabled in settings, the build offers
        // the access feature and a signed-in uuid exists. Otherwise plasticCardList stays null and
        // PLASTIC_CARD is left out.
        getSettingsRepository().entity.value?.apply {
            if (accessEnabled && BuildingConfig.accessFeatureAvailable) {
                getSignedInUserRepository().signedUserUuid?.let {
                    accessApi.getPlasticCardList(it).fetch {
                        plasticCardList = it.map(CardDetailMapper::fromJson)
                        getPlasticCardListRepository().list
                            .postValue(plasticCardList)
                    }
                }
            }
        }

        // Entries always come in the order ACCESS, PLASTIC_CARD, PARKING. PLASTIC_CARD needs both
        // the virtual card permission and a non-empty plastic list.
        return mutableListOf<AccessCardType>().apply {
            //permission for virtual kind of cards
            if (hasVirtualCardPermission()) add(AccessCardType.ACCESS)

            //permission for virtual kind of cards
            if (hasVirtualCardPermission() && plasticCardList?.isNotEmpty() == true) add(AccessCardType.PLASTIC_CARD)

            //parking access
            if (hasParkingAccess()) add(AccessCardType.PARKING)
        }
    }

    internal fun getPlasticCardListRepository(): PlasticCardListRepository = plasticCardListRepository

    @JvmName("signedInUserRepositoryOf") private fun getSignedInUserRepository() = signedInUserRepository

    @JvmName("parkingRepositoryOf") private fun getParkingRepository() = parkingRepository

    @JvmName("settingsRepositoryOf") private fun getSettingsRepository() = settingsRepository

    @JvmName("cardProviderOf") private fun getCardProvider() = cardProvider

    /**
     * Int.MIN_VALUE sorts the widget first only when the provider's card state is Generated. The
     * listed app family, SALTO, a null provider or any other state give Int.MAX_VALUE.
     */
    fun getWidgetOrderByState(): Int {
        return if (BuildingConfig.isSlGreenAppFamily || getCardProvider() == CardProvider.SALTO) {
            Int.MAX_VALUE
        } else {
            val state = getCardProvider()?.accessManager?.cardState?.value
            if (state is CardState.Generated) Int.MIN_VALUE else Int.MAX_VALUE
        }
    }

    /**
     * Missing user entity or permissions count as no permission.
     */
    private fun hasVirtualCardPermission(): Boolean {
        return getSignedInUserRepository().entity.value?.permissions?.appCardVirtualShow ?: false
    }

    /**
     * Needs parking enabled in settings and the user's parking permission; a null at either step
     * yields false.
     */
    private fun hasParkingAccess(): Boolean =
        getSettingsRepository().entity.value?.parkingEnabled == true &&
                getSignedInUserRepository().entity.value?.permissions?.appParkingAccessEnable ?: false

    companion object {

        enum class AccessCardType {
            ACCESS,
            PLASTIC_CARD,
            PARKING
        }
    }
}
