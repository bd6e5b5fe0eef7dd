/*
 * Determines whether blacklisted devices are reported for the configured card provider by chaining
 * two AccessApi calls. The first card provider name from the settings is looked up to get its
 * UUID, and that UUID is then used to request the blacklisted devices. AccessMessageRepository
 * decides both the technology filter and how many entries count as a hit, and
 * BaseFetchMemoryRepository keeps the Boolean result.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BlackListedDeviceRepository : BaseFetchMemoryRepository<Boolean, Boolean>(BooleanMapper), KoinComponent {
    companion object {
        const val BLE_WIRELESS_TECHNOLOGY = "ble"
        const val NFC_WIRELESS_TECHNOLOGY = "nfc"
    }

    private val accessApi: AccessApi by inject()

    private val settingsRepository: SettingsRepository by inject()

    private val accessMessageRepository: AccessMessageRepository by inject()

    // The fetched value is stored as is; mapping is not supported.
    private object BooleanMapper : BaseMapper<Boolean, Boolean> {
        override fun fromJson(json: Boolean): Boolean {
            throw NotImplementedError()
        }

        override fun toJson(entity: Boolean): Boolean {
            throw NotImplementedError()
        }
    }

    override fun fetch(): Boolean? {
        var blackListedDeviceDetected: Boolean? = null

        // Only the first configured provider is checked, and only the first entry of the provider
        // lookup supplies the UUID; if any link in this chain is null, nothing is requested and
        // fetch returns null.
        settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()?.name?.also { cardsProviderName ->
            accessApi.getCardProviders(cardProvider = cardsProviderName).fetch(responseCallback = { getCardProvidersJson ->
                getCardProvidersJson.data.firstOrNull()?.uuid?.also { cardsProviderUuid ->

                        accessApi.getBlacklistedDevices(
                            cardProviderUuid = cardsProviderUuid,
                            wirelessTechnology = if (accessMessageRepository.isBleAccessUsed()) {
                                // With BLE access no technology filter is sent, and the result
                                // needs more than one entry: a list of 1 gives false, a list of 2
                                // gives true.
                                null
                            } else {
                                NFC_WIRELESS_TECHNOLOGY
                            }
                        ).fetch(responseCallback = {
                            blackListedDeviceDetected = if (accessMessageRepository.isBleAccessUsed()) {
                                (it.data?.size ?: 0) > 1
                            } else {
                                // For NFC a single entry is enough; null data gives false.
                                it.data?.isNotEmpty() ?: false
                            }
                        })
                }
            })
        }

        // Stays null unless the blacklist callback has assigned it.
        return blackListedDeviceDetected
    }
}
