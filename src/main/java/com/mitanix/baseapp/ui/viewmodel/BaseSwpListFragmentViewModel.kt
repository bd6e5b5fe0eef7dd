package com.mitanix.baseapp.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository

/**
 * View model of a list screen: refreshes the list when the screen resumes, on a pull and loads
 * the next page on [getMore], reporting the pull and the page load under [analyticsContext].
 */
abstract class BaseSwpListFragmentViewModel<LIST_REPOSITORY : BaseLazyFetchMemoryListRepository<*, *>> :
    BaseSwpFragmentViewModel() {

    abstract val listRepository: LIST_REPOSITORY

    open val analyticsContext: String? = null
    open val actionNameRefreshSwiped: String? = null
    open val actionNameLoadMore: String? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        listRepository.autoRefresh()
    }

    fun pullToRefresh() {
        listRepository.autoFetch()
        actionNameRefreshSwiped?.let { sendAnalytics(action = it, context = analyticsContext) }
    }

    /** Loads the next page unless all is loaded or a page is loading. */
    fun getMore() {
        if (listRepository.allFetched.value != false || listRepository.moreFetching.value != false) return
        listRepository.autoFetchMore()
        actionNameLoadMore?.let { sendAnalytics(action = it, context = analyticsContext) }
    }
}
