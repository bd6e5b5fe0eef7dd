/*
 * Binds a RecyclerView list screen to the list repository of its view model. Repository LiveData
 * for the list, refresh progress, empty state, paging progress and first-fetch state is observed,
 * and each value is pushed into the matching view. Paging starts from scroll position, and both
 * pull-to-refresh and offline retry call pullToRefresh. Subclasses provide listAdapter, and
 * skeletonView must not be read before onViewCreated has set up the view.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.domain.utils.setupRefresh
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.decoration.SpacingItemDecoration
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import kotlin.reflect.KClass

abstract class BaseSwpListFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseSwpListFragmentViewModel<*>, ADAPTER_ITEM_TYPE>(
    classType: KClass<VIEW_MODEL>,
    layoutId: Int
) :
    BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    private val listRepository by lazy { viewModel.listRepository }
    private var skeletonHidden = false

    /**
     * Built on the first updateSkeleton call, so it needs the fragment view to exist; the non-null
     * cast throws if the layout has no recyclerView, and show() makes the five placeholder rows
     * visible as soon as it is created.
     */
    open val skeletonView: RecyclerViewSkeletonScreen by lazy {
        val recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView

        Skeleton.bind(recyclerView)
            .adapter(listAdapter)
            .load(R.layout.list_item_skeleton)
            .color(R.color.color_skeleton)
            .count(5)
            .show()
    }

    abstract val listAdapter: BaseSwpDiffListAdapter<ADAPTER_ITEM_TYPE>

    /**
     * Runs on every scroll and asks for more when the last visible row is within three of the end,
     * e.g. 20 items with row 17 visible gives 20 <= 20; it can fire repeatedly inside that window,
     * and the cast requires a LinearLayoutManager.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            recyclerView.layoutManager?.also {
                if (it.itemCount <= (it as LinearLayoutManager).findLastVisibleItemPosition() + 3) {
                    viewModel.getMore()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enter transition waits until the recycler's first pre-draw, when its rows have been
        // laid out.
        postponeEnterTransition()

        val recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.also { rv ->
            rv.addItemDecoration(
                SpacingItemDecoration(
                    rv.context
                )
            )
            rv.adapter = listAdapter

            OneShotPreDrawListener.add(rv) {
                startPostponedEnterTransition()
            }
        }

        // A null list is treated as offline, with pullToRefresh as the retry action; the cast is
        // unchecked because the view model's item type is star-projected.
        listRepository.list.observe(viewLifecycleOwner) { list ->
            updateOfflineState(list == null) { viewModel.pullToRefresh() }

            @Suppress("UNCHECKED_CAST") list?.also { listAdapter.submitList(it as List<ADAPTER_ITEM_TYPE>) }
        }

        listRepository.swipeProgressVisibleMediator.observe(viewLifecycleOwner, Observer {
            // Null values are skipped, so the refresh spinner keeps its last state.
            it?.also {
                val swipeRefreshLayout =
                    this.view?.findViewById<View>(R.id.swipeRefreshLayout) as? SwipeRefreshLayout
                swipeRefreshLayout?.isRefreshing = it
            }
        })

        // The zero-state view is optional through the safe cast, but recyclerView must exist or
        // the cast throws.
        listRepository.emptyState.observe(viewLifecycleOwner, Observer { isEmptyState ->
            (this.view?.findViewById<View>(R.id.layoutZeroState) as? NestedScrollView)?.also {
                it.setVisibleOrGone(
                    isEmptyState
                )
            }

            (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).setVisibleOrGone(
                (isEmptyState).not()
            )
        })

        listRepository.moreFetchingMediator.observe(viewLifecycleOwner, Observer {
            listAdapter.progress = it
        })

        listRepository.fetchingFirstTime.observe(viewLifecycleOwner, Observer {
            updateSkeleton(it)
        })

        val swipeRefreshLayout =
            view.findViewById<View>(R.id.swipeRefreshLayout) as? SwipeRefreshLayout

        swipeRefreshLayout?.also { refreshLayout ->
            refreshLayout.setupRefresh {
                viewModel.pullToRefresh()
            }
        }

        recyclerView.addOnScrollListener(scrollListener)

    }

    /**
     * Only an explicit false hides the skeleton; true or null shows it again, and skeletonHidden
     * stops hide() from running twice in a row.
     */
    private fun updateSkeleton(isFetchingFirstTime: Boolean?) {
        if (isFetchingFirstTime == false) {
            if (skeletonHidden.not()) {
                skeletonView.hide()
                skeletonHidden = true
            }
        } else {
            skeletonHidden = false
            skeletonView.show()
        }
    }
}
