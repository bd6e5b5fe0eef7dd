/*
 * Holds one entity in a MutableLiveData, stores it as Moshi JSON in encrypted shared preferences
 * under preferenceKey, and starts background fetches for it. The LiveData is created lazily from
 * load, which reads and parses the stored string, and it falls back to defaultEntity when nothing
 * usable is stored. save posts a new value and writes it to preferences. clear posts null and
 * removes the stored string. The fetching flag feeds fetchingFirstTime and emptyState, and
 * autoFetch and autoRefresh start fetchData on the Default dispatcher when no fetch is running or
 * the data is older than refresh.
 */
package com.mitanix.base.data.repository

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.security.crypto.EncryptedSharedPreferences
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.SEC
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFetchPersistentRepository<ENTITY, JSON>(
    val mapper: BaseMapper<ENTITY, JSON>,
    classType: Class<ENTITY>
) : BaseFetchEntityRepository<ENTITY, JSON>, BasePersistentRepository<ENTITY>,
    BaseEntityRepository<ENTITY>, KoinComponent {

    override val defaultEntity: ENTITY? = null
    override val refresh: Long = 60.SEC
    final override fun fromJson(json: JSON): ENTITY = mapper.fromJson(json)

    final override fun toJson(entity: ENTITY): JSON = mapper.toJson(entity)

    private val entityLazy = lazy {
        loadLiveData()
    }

    override val entity: MutableLiveData<ENTITY> get() = entityLazy.value


    val fetchTime = MutableLiveData<Long>()
    val fetching = MutableLiveData(false)

    /**
     * True only while fetching with no entity value yet. emptyState, below, is the idle
     * counterpart and is true when no fetch runs and the entity is null.
     */
    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) {
        when (it) {
            true -> entity.value == null
            false -> false
        }
    }
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) {
        when (it) {
            true -> false
            false -> entity.value == null
        }
    }

    final override fun autoFetch() {
        if (fetching.value == false) {
            GlobalScope.launch(Dispatchers.Main) {
                fetching.value = true
                launch(Dispatchers.Default) {
                    fetchData()
                }
            }
        }
    }

    // Fetches when nothing was fetched yet or when the last fetch is older than the refresh interval
    final override fun autoRefresh() {
        if (fetchTime.value == null) autoFetch()
        if (fetchTime.value != null && fetchTime.value!! + refresh < System.currentTimeMillis()) autoFetch()
    }

    protected val sharedPreferences by inject<EncryptedSharedPreferences>()
    /**
     * Built once for each instance from classType, with Kotlin reflection support, and shared by
     * load and save.
     */
    private val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(classType)

    /**
     * When load yields null, the LiveData starts at defaultEntity, which is null unless a subclass
     * overrides it.
     */
    final override fun loadLiveData(): MutableLiveData<ENTITY> = load().let {
        when (it == null) {
            true -> MutableLiveData(defaultEntity)
            false -> MutableLiveData(it)
        }
    }

    /**
     * Returns null when no string is stored or when parsing throws, so stored data that cannot be
     * read behaves like no data.
     */
    final override fun load(): ENTITY? =
        sharedPreferences.getString(preferenceKey, null)?.let { jStr ->
            try {
                jsonAdapter.fromJson(jStr)
            } catch (e: Exception) {
                null
            }
        }

    final override fun save(item: ENTITY?) {
        when (item == null) {
            // A null item writes nothing to preferences, but reposting the current value still
            // notifies observers.
            true -> entity.postValue(entity.value)
            false -> {
                entity.postValue(item)
                sharedPreferences.edit {
                    putString(preferenceKey, jsonAdapter.toJson(item))
                }

            }
        }

    }

    final override fun clear() {
        // postValue allows a call from any thread, so observers receive null only after the main
        // thread dispatches it.
        entity.postValue(null)
        fetchTime.postValue(null)
        sharedPreferences.edit {
            // Putting null removes the key, so a later load returns null.
            putString(preferenceKey, null)
        }
    }

    abstract val preferenceKey: String

}
