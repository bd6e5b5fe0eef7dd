package com.mitanix.baseapp.data.repository

import androidx.core.content.edit
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.PreferenceKey

/**
 * holding general information about application state
 * and common preference data
 */
class AppStateRepository : BaseFetchPersistentRepository<AppState, Void>(
    NoJsonMapper,
    AppState::class.java
) {
    override val preferenceKey: String
        get() = "AppState"

    override val defaultEntity: AppState = AppState()

    /**
     * Throws instead of returning null when the entity holds no value.
     */
    val appState: AppState
        get() = entity.value ?: throw Exception("appstate = null")

    /**
     * Always null, so the state comes only from what is stored under "AppState" or from
     * defaultEntity.
     */
    override fun fetch(): AppState? {
        return null
    }

    /** returns stored boolean value of preference key, false if not stored */
    fun loadPreference(preferenceKey: PreferenceKey): Boolean {
        return sharedPreferences.getBoolean(preferenceKey.key, false)
    }

    fun savePreference(preferenceKey: PreferenceKey, value: Boolean) {
        // The edit block commits the boolean once the block ends.
        sharedPreferences.edit {
            putBoolean(preferenceKey.key, value)
        }
    }

    /** shows if user gave desired permission or not */
    val permissionGranted = LiveEvent<Pair<String, Boolean>>()

    /** mapper object just for persistent repository */
    private object NoJsonMapper : BaseMapper<AppState, Void> {
        // Both directions always throw, so AppState must never be mapped through JSON.
        override fun fromJson(json: Void) = throw NotImplementedError()
        override fun toJson(entity: AppState): Nothing = throw NotImplementedError()
    }
}
