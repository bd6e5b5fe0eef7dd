/*
 * Binds one dashboard widget card: a header, an optional counter, an optional plus action, an
 * optional "more" button, and an inner horizontal, vertical or grid list of content items. bind
 * fills the header views first and calls setupRecyclerView only when there is data; otherwise it
 * hides the inner list. All inner lists share a RecycledViewPool and a scroll-state map passed in
 * by the outer adapter, keyed by widget.name.name. The inner list's scroll position therefore
 * survives rebinding and recycling, and recycle detaches the inner adapter.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.view.FocusLayoutManager
import com.mitanix.component_forum.data.repository.ForumWidgetViewModel
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetContentAdapter
import org.jetbrains.anko.backgroundColorResource
import org.koin.core.component.inject

/**
 * widgetScrollStates is owned by the caller and outlives this holder, so saved positions carry
 * across holders that show the same widget type.
 */
class WidgetRecyclerViewHolder(
    item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val widgetScrollStates: MutableMap<String, Parcelable>,
    private val dashboardType: DashboardType,
) :
    BaseWidgetViewHolder<WidgetContent>(item) {
    /**
     * These views may be missing from a given layout, so every step in bind goes through a safe
     * call and skips a missing view.
     */
    private val headerText: TextView? = item.findViewById<View>(R.id.txtWidgetHeader) as? TextView
    private val counterText: TextView? = item.findViewById<View>(R.id.txtCounter) as? TextView
    private val actionImage: ImageView? = item.findViewById<View>(R.id.imgAction) as? ImageView
    private val moreImage: ImageView? = item.findViewById<View>(R.id.imgMoreView) as? ImageView
    /**
     * Unlike the views above, this one must exist in every layout inflated for this holder.
     */
    private val recyclerView: RecyclerView = item.findViewById(R.id.widgetRecyclerView)
    private val emptyLayout: FrameLayout? = item.findViewById<View>(R.id.emptyLayoutPlaceholder) as? FrameLayout

    private val focusLayoutManager = FocusLayoutManager.Builder()
        .normalViewGap(item.context.resources.getDimension(R.dimen.dimen_4))
        .isAutoSelect(true)
        .maxLayerCount(1)
        .build()

    /**
     * Keeps the listener added by the latest setup so the next setup can remove it; otherwise each
     * rebind of a reused holder would stack another listener.
     */
    private var scrollStateListener: RecyclerView.OnScrollListener? = null

    private fun setupRecyclerView(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        recyclerView.apply {
            // Sharing one pool lets item views be reused across the inner lists of different
            // widgets.
            setRecycledViewPool(outerRecycledViewPool)
            layoutManager = when (widget.layout) {
                WidgetLayoutJson.HORIZONTAL_FULL -> LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )

                WidgetLayoutJson.HORIZONTAL_SMALL -> LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )

                // A grouped widget uses two columns once it has more than one item: one item gives
                // a single full-width column, three items give two columns.
                WidgetLayoutJson.GROUPED ->
                    GridLayoutManager(
                        recyclerView.context,
                        if (data.size > 1) {
                            2
                        } else {
                            1
                        },
                    )

                WidgetLayoutJson.CUSTOM -> LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )

                WidgetLayoutJson.HORIZONTAL -> LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                WidgetLayoutJson.VERTICAL_FULL -> LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.VERTICAL,
                    false,
                )

                else -> LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )
            }
            // Start-edge snapping applies only to these three layouts; CUSTOM and the default
            // branch scroll horizontally without snapping.
            if (widget.layout in listOf(
                    WidgetLayoutJson.HORIZONTAL,
                    WidgetLayoutJson.HORIZONTAL_FULL,
                    WidgetLayoutJson.HORIZONTAL_SMALL,
                )
            ) {
                GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
            }
            // A fresh adapter is built on every setup, and the list is submitted before it is
            // attached.
            val diffUtil = WidgetContentAdapter(
                widget,
                onHeaderClickListener,
                onActionClickListener,
            )
            // update list
            diffUtil.submitList(data)
            adapter = diffUtil

            // The saved state is restored only after the layout manager and adapter are set, so it
            // is applied to the manager just chosen for this widget.
            val previousState = widgetScrollStates[widget.name.name]
            previousState?.let {
                layoutManager?.onRestoreInstanceState(it)
            }

            // Save the scroll state
            scrollStateListener?.let { recyclerView.removeOnScrollListener(it) }
            // Each scroll event overwrites the stored state for this widget type, so the map
            // always holds the latest position.
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = (this@WidgetRecyclerViewHolder.recyclerView.layoutManager as? FocusLayoutManager) ?: (
                            this@WidgetRecyclerViewHolder.recyclerView.layoutManager as?
                                LinearLayoutManager
                            )
                        layoutManager?.let {
                            val state = it.onSaveInstanceState()
                            // A null state leaves the previous entry in place.
                            state?.let { widgetScrollStates[widget.name.name] = it }
                        }
                    }
                }.also { scrollStateListener = it },
            )
        }
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // The delegate resolves the view model only when it is first read, which happens in the
        // action-image block.
        val forumViewModel: ForumWidgetViewModel by inject()
        val isHeaderVisible = widget.name.nameResId != null
        // The counter appears only when the header is visible, the type is one of these three, and
        // the dashboard is the profile dashboard.
        val shouldShowCounter =
            isHeaderVisible && widget.name.run {
                listOf(
                    WidgetTypeJson.INVITATIONS,
                    WidgetTypeJson.RESERVATIONS_ACTIVE,
                    WidgetTypeJson.PARKING_USER_RESERVATIONS,
                ).contains(this) && dashboardType == DashboardType.PROFILE
            }
        headerText?.apply {
            this.text = widget.name.nameResId?.let { text ->
                itemView.context.getString(text)
            }
            this.isClickable = widget.name.isHeaderClickable
            setVisibleOrGone(isHeaderVisible)
            // With the counter shown, the start padding grows from dimen_24 to dimen_64 to leave
            // room for it; top, end and bottom padding keep their current values.
            val paddingId = if (shouldShowCounter) {
                R.dimen.dimen_64
            } else {
                R.dimen.dimen_24
            }
            setPadding(
                context.resources.getDimension(paddingId).toInt(),
                paddingTop,
                paddingEnd,
                paddingBottom,
            )
            // A clickable header gets a click listener; a non-clickable one gets a transparent
            // background instead.
            if (widget.name.isHeaderClickable) {
                setOnClickListener { onHeaderClicked(onHeaderClickListener, widget, data, it) }
            } else {
                backgroundColorResource = R.color.color_transparent
            }
        }

        counterText?.apply {
            setVisibleOrGone(shouldShowCounter)
            // Shows the item count, so three items display "3".
            text = data.size.toString()
        }

        // The plus icon appears only for COMMUNITY or FORUM when the forum settings have
        // forumsAndMarketEnabled set to true and the user is signed in. A missing settings value
        // counts as false, and any failed check ends in setGone. Because `and` does not
        // short-circuit, isUserSignedIn is called even when the type does not match.
        actionImage?.apply {
            (
                (listOf(WidgetTypeJson.COMMUNITY, WidgetTypeJson.FORUM).contains(widget.name) and (forumViewModel.settings.value?.forumsAndMarketEnabled == true)) and
                    forumViewModel.isUserSignedIn()
                )
                .takeIf { (forumViewModel.settings.value?.forumsAndMarketEnabled == true) and it }
                ?.let {
                    // Pairs the drawable with its click action, and the next step destructures the
                    // pair.
                    R.drawable.ic_plus to { onActionClickListener.onAddForumItemClicked() }
                }
                ?.let { (drawable, onClickEvent) ->
                    setImageResource(drawable)
                    setOnClickListener { onPlusClicked(onClickEvent, it) }
                    setVisible()
                }
                ?: setGone()
        }

        moreImage?.apply {
            // The "more" button is shown and wired only for widget types that report hasMoreItem.
            if (widget.name.hasMoreItem) {
                setOnClickListener { onMoreClicked(onHeaderClickListener, widget, it) }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Empty data skips setup entirely, so the list's old adapter and scroll listener stay
        // attached until recycle or a later non-empty bind.
        if (data.isNotEmpty()) {
            recyclerView.setVisible()
            setupRecyclerView(widget, data, onHeaderClickListener)
        } else {
            recyclerView.setGone()
        }
    }

    private fun onMoreClicked(
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
        widget: Widget,
        view: View,
    ) {
        // "More" always passes 0L as the id.
        onHeaderClickListener(widget.name, 0L)
    }

    private fun onHeaderClicked(
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
        widget: Widget,
        data: List<WidgetContent>,
        view: View,
    ) {
        // Passes the first item's id, or null when the list is empty.
        onHeaderClickListener(
            widget.name,
            data.firstOrNull()?.id,
        )
    }

    /**
     * The clicked view is not used; only the supplied action runs.
     */
    private fun onPlusClicked(onClickEvent: () -> Unit, view: View) {
        onClickEvent()
    }

    /**
     * Detaching the adapter releases the inner items, while the scroll listener stays until the
     * next setup removes it.
     */
    override fun recycle() {
        recyclerView.adapter = null
    }
}
