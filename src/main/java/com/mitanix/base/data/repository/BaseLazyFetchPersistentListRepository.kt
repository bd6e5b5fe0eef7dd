/*
 * Adds the same page-by-page loading to a persistent list repository. The offset is the size of
 * the list returned by getList(), each page is 20 items, and LiveData flags record whether
 * everything is loaded and whether another page is loading. autoFetchMore applies the same guards
 * as the in-memory version, sets moreFetching on the main thread, then runs autoFetchMoreWork on
 * the Default dispatcher.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.BaseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseLazyFetchPersistentListRepository<ENTITY, JSON>(mapper: BaseMapper<ENTITY, JSON>) :
        BaseFetchPersistentListRepository<ENTITY, JSON>(mapper),
        BaseLazyFetchListRepository<ENTITY, JSON> {

    // The offset always follows the size of the loaded list; the stored value is only written.
    override var offset: Int = 0
        get() = getList().value?.size ?: 0

    private val limit2 = 20
    override val limit: Int
        get() = limit2

    val allFetched = MutableLiveData(false)
    val allFetchedTime = MutableLiveData<Long?>()
    val fetchMoreTime = MutableLiveData<Long?>()
    val moreFetching = MutableLiveData(false)

    /**
     * Posts from any thread; the flag and its time stamp reach the main thread later, set or
     * cleared as a pair.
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

    final override fun autoFetchMore() {
        if (offset > 0) {
            if (allFetched.value == false) {
                if (fetching.value == false) {
                    if (moreFetching.value == false) {
                        GlobalScope.launch(Dispatchers.Main) {
                            moreFetching.value = true

                            launch(Dispatchers.Default) {
                                autoFetchMoreWork(this@BaseLazyFetchPersistentListRepository)
                            }
                        }
                    }
                }
            }
        }
    }
}
