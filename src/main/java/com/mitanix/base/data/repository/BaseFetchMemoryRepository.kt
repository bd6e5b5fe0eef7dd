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
 * Holds one fetched entity in memory only, so it is gone when the process ends.
 */
abstract class BaseFetchMemoryRepository<ENTITY, JSON>(
    val mapper: BaseMapper<ENTITY, JSON>? = null
) : BaseFetchEntityRepository<ENTITY, JSON>, BaseEntityRepository<ENTITY>, KoinComponent {

    override val defaultEntity: ENTITY? = null
    override val refresh: Long = 60.SEC

    override fun fromJson(json: JSON): ENTITY = mapper!!.fromJson(json)

    override fun toJson(entity: ENTITY): JSON = mapper!!.toJson(entity)

    /**
     * Built on first read, after the subclass has set defaultEntity.
     */
    // Without a default entity, observers hear nothing until the first fetch (they read it as non-null)
    private val entityLazy = lazy { defaultEntity?.let { MutableLiveData(it) } ?: MutableLiveData<ENTITY>() }

    override val entity: MutableLiveData<ENTITY> get() = entityLazy.value

    val fetchTime = MutableLiveData<Long>()
    val fetching = MutableLiveData(false)

    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) {
        it == true && entity.value == null
    }
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) {
        it == false && entity.value == null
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

    override fun save(item: ENTITY?) {
        entity.postValue(item)
    }
}
