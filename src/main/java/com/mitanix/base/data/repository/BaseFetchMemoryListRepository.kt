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

/**
 * Holds a fetched list in memory only. The list is null until the first fetch succeeds.
 */
abstract class BaseFetchMemoryListRepository<ENTITY, JSON>(
    val mapper: BaseMapper<ENTITY, JSON>? = null
) : BaseFetchListRepository<ENTITY, JSON>, KoinComponent {

    override val defaultList: List<ENTITY>? = null
    override val refresh: Long = 60.SEC
    override val limit: Int? = null

    override fun fromJson(json: JSON): ENTITY = mapper!!.fromJson(json)

    override fun toJson(entity: ENTITY): JSON = mapper!!.toJson(entity)

    // Without a default list, observers hear nothing until the first fetch (they read the list as non-null)
    private val listLazy = lazy { defaultList?.let { MutableLiveData(it) } ?: MutableLiveData<List<ENTITY>>() }

    val list: MutableLiveData<List<ENTITY>> get() = listLazy.value

    val fetchTime = MutableLiveData<Long>()
    val fetching = MutableLiveData(false)

    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) {
        it == true && list.value.isNullOrEmpty()
    }
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) {
        it == false && list.value.isNullOrEmpty()
    }

    /**
     * Puts the given entity in place of the held one that equals it or is the same object, and
     * posts the list again so observers see the change.
     */
    override fun edit(entity: ENTITY) {
        GlobalScope.launch(Dispatchers.Main) {
            list.value?.let { items -> list.value = items.map { if (it === entity || it == entity) entity else it } }
        }
    }

    /** Puts [entityList] in place of the held list. */
    fun save(entityList: List<ENTITY>?) {
        GlobalScope.launch(Dispatchers.Main) { list.value = entityList }
    }

    override fun delete(entity: ENTITY) {
        GlobalScope.launch(Dispatchers.Main) {
            list.value?.let { items -> list.value = items.filterNot { it === entity || it == entity } }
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
        val lastFetch = fetchTime.value
        if (lastFetch == null || lastFetch + refresh < System.currentTimeMillis()) autoFetch()
    }
}
