/*
 * Loads a Settings entity from SettingsApi and maps its data payload through the inherited
 * fromJson, using SettingsMapper and Settings::class.java handed to the base class. The base class
 * also receives a storage key and a fallback entity, and fetch returns null when no payload was
 * mapped.
 */
package com.mitanix.component_settings.data.repository

import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.json.response.SettingsDataResponseJson
import com.mitanix.component_settings.data.mapper.SettingsMapper
import com.mitanix.component_settings.domain.entity.BaseSettingsModule
import com.mitanix.component_settings.domain.entity.CommunitySettingsModule
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_settings.domain.entity.SettingsModules
import org.koin.core.component.inject

class SettingsRepository: BaseFetchPersistentRepository<Settings, SettingsDataResponseJson>(SettingsMapper, Settings::class.java) {
    /**
     * Resolved through Koin lazily, so the API is looked up on the first getSettingsApi call
     * rather than at construction.
     */
    private val settingsApiLazy = inject<SettingsApi>()

    private fun getSettingsApi(): SettingsApi {
        return settingsApiLazy.value
    }

    override fun fetch(): Settings? {
        var settings: Settings? = null
        // settings stays null unless this block runs and assigns it before fetch returns.
        getSettingsApi().getSettings().fetch {
            settings = fromJson(it.data)
        }
        return settings
    }

    override val preferenceKey: String = "Settings"
    override val defaultEntity: Settings = Settings(
        modules = SettingsModules(
            productsModule = CommunitySettingsModule(true),
            iotRegistryModule = BaseSettingsModule(true),
            guestbookModule = BaseSettingsModule(true)
        )
    )
}
