/*
 * Binds a horizontally paged widget made of a ViewPager2, a subclass-supplied adapter, a worm dots
 * indicator and an optional "more" icon. bind hands the adapter the value of the first content
 * item and restores the page stored in the shared widgetScrollStates map. Only after that does it
 * register the page-change callback, either at once if the pager is already laid out or on its
 * next layout change. The callback writes each newly selected page back into that map, so a later
 * bind can restore it. recycle detaches the adapter and the callback.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.base.device.extension.delayWork
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import java.io.Serializable
import kotlin.math.abs

/**
 * widgetScrollStates is passed in from outside and outlives this holder. Each entry is a Bundle
 * that maps the same key to a page index, and the callback writes it under widgetType's name while
 * bind reads it under the bound widget's name.
 */
abstract class BaseViewPagerWidgetViewHolder<WIDGET_CONTENT : WidgetContent.WidgetContentList> constructor(
    item: View,
    private val widgetScrollStates : MutableMap<String, Parcelable>
) : BaseWidgetViewHolder<WIDGET_CONTENT>(item) {

    abstract val widgetType : WidgetTypeJson
    abstract val pagerAdapter : BaseWidgetPagerAdapter<Serializable, *>
    abstract val viewPager: ViewPager2
    abstract val wormDotsIndicator: SwpWormDotsIndicator

    /**
     * When true, bind sets offscreenPageLimit to the first item's listSize. For example, a
     * listSize of 4 keeps 4 pages created on each side of the current one.
     */
    open val setupOffscreenPageLimit : Boolean = false
    /**
     * Null means this layout has no "more" icon, and that part of bind is skipped.
     */
    open val imgMoreView : ImageView? = null

    /**
     * A single instance per holder, so the register calls in bind and the unregister in recycle
     * act on the same object.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Replaces any earlier state with a fresh Bundle holding only the new position;
            // selecting page 2 stores the key mapped to 2.
            widgetScrollStates[widgetType.name] = bundleOf(widgetType.name to position)
            // After the delay the pager is relaid out only if the same page is still current, so a
            // page that was passed through quickly triggers no layout.
            delayWork(350L) {
                if (viewPager.currentItem == position) viewPager.requestLayout()
            }
        }
    }

    // Shrinks pages vertically the further they are from the center.
    private fun transformPage(page: View, position: Float) {
        // position is 0 for the centred page and ±1 for its neighbours, so r falls from 1 to 0 and
        // scaleY from 1.0 to 0.75. For example, position 0.5 gives 0.875, and position 2 gives r =
        // -1 and scaleY 0.5.
        val r = 1 - abs(position)
        page.scaleY = 0.75f + r * 0.25f
    }

    override fun bind(
        widget: Widget,
        data: List<WIDGET_CONTENT>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // Taken from the first content item; it is null when data is empty, and it drives both the
        // offscreen limit and the dots visibility.
        val size = data.firstOrNull()?.listSize
        viewPager.apply {
            if (setupOffscreenPageLimit && size != null) offscreenPageLimit = size
            // Only the first element's value becomes page data; an empty list sets the data to
            // null.
            adapter = pagerAdapter.apply {
                this.data = data.firstOrNull()?.value
            }
            // Restoring needs a laid-out pager; otherwise the restore and the callback
            // registration wait for the first layout change. The page is restored before the
            // callback is registered, so the restore itself is not written back through
            // onPageSelected.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                widgetScrollStates[widget.name.name]?.also { bundle ->
                    val page = (bundle as Bundle).get(widget.name.name)
                    setCurrentItem(page as Int)
                }
                registerOnPageChangeCallback(onPageChangeCallback)
            }
            else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so the listener runs once for this bind rather than on
                        // every later layout pass.
                        view.removeOnLayoutChangeListener(this)
                        widgetScrollStates[widget.name.name]?.also { bundle ->
                            val page = (bundle as Bundle).get(widget.name.name)
                            setCurrentItem(page as Int)
                        }
                        registerOnPageChangeCallback(onPageChangeCallback)
                    }
                })
            }
            setPageTransformer { page, position -> transformPage(page, position) }
            // ViewPager2 keeps its pages in an inner RecyclerView. Turning off its nested
            // scrolling stops its scrolls from being dispatched as nested scrolls to a scrolling
            // parent.
            val view = children.firstOrNull { child -> child is RecyclerView }
            if (view != null) (view as RecyclerView).isNestedScrollingEnabled = false
        }
        wormDotsIndicator.apply {
            setViewPager2(viewPager)
        }

        imgMoreView?.apply {
            // The click listener is set only when the widget type reports more items; otherwise
            // the icon is hidden.
            visibility = if (widget.name.hasMoreItem) {
                setOnClickListener { view -> notifyMoreClicked(onHeaderClickListener,widget,view) }
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Dots show only for more than one page; a size that is null, 0 or 1 hides them.
        wormDotsIndicator.setVisibleOrGone((size ?: 0) > 1 || false)
    }

    private fun notifyMoreClicked(
        onHeaderClickListener: (type: WidgetTypeJson, id: Long) -> Unit,
        widget: Widget,
        view: View?
    ) {
        // Reports the widget's type with id 0, since this action refers to the whole widget rather
        // than one item.
        onHeaderClickListener(widget.name,0)
    }

    /**
     * Clears the adapter and the page callback. The stored page in widgetScrollStates is kept, so
     * the next bind can restore it.
     */
    override fun recycle() {
        viewPager.apply {
            adapter = null
            unregisterOnPageChangeCallback(onPageChangeCallback)
        }
    }
}
