package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * An entity fetched from the API. [fetch] runs on a background thread and returns null when the
 * call failed.
 */
interface BaseFetchEntityRepository<ENTITY, JSON> {
    val defaultEntity: ENTITY?
    val refresh: Long
    val fetchingFirstTime: LiveData<Boolean>
    val emptyState: LiveData<Boolean>
    fun fromJson(json: JSON): ENTITY
    fun toJson(entity: ENTITY): JSON
    fun fetch(): ENTITY?
    fun save(item: ENTITY?)
    fun autoFetch()
    fun autoRefresh()
}

/**
 * A list fetched from the API. [fetch] runs on a background thread and returns null when the call
 * failed.
 */
interface BaseFetchListRepository<ENTITY, JSON> {
    val defaultList: List<ENTITY>?
    val refresh: Long
    val limit: Int?
    val fetchingFirstTime: LiveData<Boolean>
    val emptyState: LiveData<Boolean>
    fun fromJson(json: JSON): ENTITY
    fun toJson(entity: ENTITY): JSON
    fun fetch(): List<ENTITY>?
    fun edit(entity: ENTITY)
    fun delete(entity: ENTITY)
    fun autoFetch()
    fun autoRefresh()
}

/**
 * A list fetched page by page: [fetchMore] asks for [limit] items from [offset].
 */
interface BaseLazyFetchListRepository<ENTITY, JSON> {
    var offset: Int
    val limit: Int?
    fun fetchMore(): List<ENTITY>?
    fun saveMore(entityList: List<ENTITY>)
    fun allFetched(allFetched: Boolean)
    fun autoFetchMore()
}

// <editor-fold desc="background work of the repositories">
/**
 * Runs a fetch off the main thread: a result is saved and stamped with the time, a failed fetch
 * (null) keeps what is held. Either way the fetching flag drops.
 */
private fun <T> fetchAndSave(
    fetch: () -> T?,
    save: (T) -> Unit,
    fetchTime: MutableLiveData<in Long>,
    fetching: MutableLiveData<Boolean>
) {
    fetch()?.let {
        save(it)
        fetchTime.postValue(System.currentTimeMillis())
    }
    fetching.postValue(false)
}

internal fun <ENTITY, JSON> BaseFetchPersistentRepository<ENTITY, JSON>.fetchData() =
    fetchAndSave(::fetch, ::save, fetchTime, fetching)

internal fun <ENTITY, JSON> BaseFetchPersistentListRepository<ENTITY, JSON>.fetchData() =
    fetchAndSave(::fetch, ::save, fetchTime, fetching)

internal fun <ENTITY, JSON> BaseFetchMemoryRepository<ENTITY, JSON>.fetchData() =
    fetchAndSave(::fetch, ::save, fetchTime, fetching)

internal fun <ENTITY, JSON> BaseFetchMemoryListRepository<ENTITY, JSON>.fetchData() =
    fetchAndSave(::fetch, list::postValue, fetchTime, fetching)

internal fun <ENTITY, JSON> autoFetchMoreWork(repository: BaseLazyFetchMemoryListRepository<ENTITY, JSON>) =
    fetchAndSave(repository::fetchMore, repository::saveMore, repository.fetchMoreTime, repository.moreFetching)

internal fun <ENTITY, JSON> autoFetchMoreWork(repository: BaseLazyFetchPersistentListRepository<ENTITY, JSON>) =
    fetchAndSave(repository::fetchMore, repository::saveMore, repository.fetchMoreTime, repository.moreFetching)
// </editor-fold>
