/*
 * Adds page-by-page loading to an in-memory list repository. The offset is the current list size,
 * each page is 20 items, and LiveData flags record whether everything is loaded and whether
 * another page is loading. autoFetchMore checks those flags, sets moreFetching on the main thread
 * and then runs autoFetchMoreWork on a background dispatcher. saveMore appends a fetched page on
 * the main thread. Two mediators combine the flags into single booleans for progress views.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.BaseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseLazyFetchMemoryListRepository<ENTITY, JSON>(mapper: BaseMapper<ENTITY, JSON>)
    : BaseFetchMemoryListRepository<ENTITY, JSON>(mapper), BaseLazyFetchListRepository<ENTITY, JSON> {

    // The offset always follows the size of the loaded list; the stored value is only written.
    override var offset: Int = 0
        get() = list.value?.size ?: 0

    override val limit: Int? = 20

    val allFetched = MutableLiveData(false)
    val allFetchedTime = MutableLiveData<Long?>()
    val fetchMoreTime = MutableLiveData<Long?>()
    val moreFetching = MutableLiveData(false)

    /**
     * Uses postValue, so it may be called from any thread, but both values arrive on the main
     * thread later; a check of allFetched made right after this call can still see the old value.
     */
    final override fun allFetched(allFetched: Boolean) {
        if (allFetched) {
            this.allFetched.postValue(true)
            this.allFetchedTime.postValue(System.currentTimeMillis())
        } else if (!allFetched) {
            this.allFetched.postValue(false)
            this.allFetchedTime.postValue(null)
        }
    }

    /**
     * Starts another page only when something is loaded and no load is running or finished. For
     * example, with 20 items and allFetched, fetching and moreFetching all false, offset is 20 and
     * the fetch starts. An empty list (offset 0), or a null fetching value, stops it.
     */
    final override fun autoFetchMore() {
        if (offset > 0) {
            if (allFetched.value == false) {
                if (fetching.value == false) {
                    if (moreFetching.value == false) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Set on the main thread before the work starts, so calls made after
                            // this line runs see true and stop at the moreFetching check.
                            moreFetching.value = true

                            launch(Dispatchers.Default) {
                                autoFetchMoreWork(this@BaseLazyFetchMemoryListRepository)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the list holds no value, nothing is appended and null is set.
     */
    final override fun saveMore(entityList: List<ENTITY>) {
        // Appended on the main thread, where edit and delete change the list as well, so none of
        // them works on a stale list; offset follows once this runs.
        GlobalScope.launch(Dispatchers.Main) {
            // toMutableList makes a copy, so the list LiveData gets a new instance instead of the
            // old one changed in place.
            val newEntityList = list.value?.toMutableList()
            newEntityList?.addAll(entityList)
            list.value = newEntityList
        }
    }

    /**
     * True only while moreFetching is true and emptyState is exactly false; each handler reads the
     * other source's current value, so the result is the same whichever source changed.
     */
    val moreFetchingMediator: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(moreFetching) { onMoreFetchingChanged(this, this@BaseLazyFetchMemoryListRepository, it) }
        this.addSource(emptyState) { onEmptyStateChanged(this, this@BaseLazyFetchMemoryListRepository, it) }
    }

    /**
     * True only while fetching is true and fetchingFirstTime is exactly false, so it stays false
     * while fetchingFirstTime is true or null.
     */
    val swipeProgressVisibleMediator: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(fetching) { onFetchingChanged(this, this@BaseLazyFetchMemoryListRepository, it) }
        this.addSource(fetchingFirstTime) { onFetchingFirstTimeChanged(this, this@BaseLazyFetchMemoryListRepository, it) }
    }

    companion object {
        private fun onMoreFetchingChanged(mediatorLiveData: MediatorLiveData<Boolean>, baseLazyFetchMemoryListRepository: BaseLazyFetchMemoryListRepository<*, *>, moreFetching: Boolean) {
            mediatorLiveData.value = if (moreFetching) {
                if (baseLazyFetchMemoryListRepository.emptyState.value == false) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        private fun onEmptyStateChanged(mediatorLiveData: MediatorLiveData<Boolean>, baseLazyFetchMemoryListRepository: BaseLazyFetchMemoryListRepository<*, *>, emptyState: Boolean?) {
            mediatorLiveData.value = if (baseLazyFetchMemoryListRepository.moreFetching.value == true) {
                if (emptyState == false) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        private fun onFetchingChanged(mediatorLiveData: MediatorLiveData<Boolean>, repository: BaseLazyFetchMemoryListRepository<*, *>, fetching: Boolean?) {
            mediatorLiveData.value = if (fetching == true) {
                if (repository.fetchingFirstTime.value == false) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        private fun onFetchingFirstTimeChanged(mediatorLiveData: MediatorLiveData<Boolean>, repository: BaseLazyFetchMemoryListRepository<*, *>, fetchingFirstTime: Boolean?) {
            mediatorLiveData.value = if (repository.fetching.value == true) {
                if (fetchingFirstTime == false) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
