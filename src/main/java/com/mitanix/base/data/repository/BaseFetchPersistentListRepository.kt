/*
 * Serves a list of entities as a lazily loaded LiveData and starts background fetches for it. JSON
 * conversion goes through the mapper, and the list is built by loadLiveData on the first getList
 * call. The fetching flag drives two derived values: fetchingFirstTime is true only while a fetch
 * runs against a null or empty list, and emptyState is true only when no fetch runs and the list
 * is null or empty.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.SEC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class BaseFetchPersistentListRepository<ENTITY, JSON>(
    val mapper: BaseMapper<ENTITY, JSON>
) : BaseFetchListRepository<ENTITY, JSON>, BasePersistentListRepository<ENTITY>,
    BaseEntityListRepository<ENTITY>, KoinComponent {

    final override val defaultList: List<ENTITY>? = null
    override val refresh: Long = 60.SEC
    override val limit: Int = 20

    final override fun fromJson(json: JSON): ENTITY = mapper.fromJson(json)

    final override fun toJson(entity: ENTITY): JSON = mapper.toJson(entity)

    /**
     * Built on the first getList call, so loadLiveData runs at most once and every later call gets
     * the same LiveData.
     */
    private val listLazy = lazy {
        loadLiveData()
    }

    final override fun getList(): LiveData<List<ENTITY>> = listLazy.value

    override fun edit(entity: ENTITY) {}

    override fun delete(entity: ENTITY) {}


    val fetchTime = MutableLiveData<Long>()
    val fetching = MutableLiveData(false)

    /**
     * Example: fetching true with a null list value gives true, while fetching false always gives
     * false.
     */
    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) {
        when (it) {
            true -> getList().value.isNullOrEmpty()
            false -> false
        }
    }
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) {
        when (it) {
            true -> false
            false -> getList().value.isNullOrEmpty()
        }
    }

    final override fun autoFetch() {
        // Only an explicit false passes, so a null fetching value also blocks a new fetch.
        if (fetching.value == false) {
            GlobalScope.launch(Dispatchers.Main) {
                // The flag is set on the main thread before fetchData is handed to the Default
                // dispatcher, so observers see fetching before any result.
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
        // Example: with fetchTime 10000 and refresh 5000, a new fetch starts only once the current
        // time in milliseconds is past 15000.
        if (fetchTime.value != null && fetchTime.value!! + refresh < System.currentTimeMillis()) autoFetch()
    }


}
