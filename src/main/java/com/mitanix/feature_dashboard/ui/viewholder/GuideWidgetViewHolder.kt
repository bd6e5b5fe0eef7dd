/*
 * Binds the guides carousel, which is a ViewPager2 with a worm dots indicator and an optional more
 * button, plus a widget header. The holder supplies its views, the fixed ABOUT_GUIDES widget type
 * and a GuideWidgetPagerAdapter to the pager base class. The adapter is built with the outer
 * RecycledViewPool and the action listener, and the scroll-state map is handed to the base class.
 * bind calls the base bind first and then sets up the header.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.GuideWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

internal class GuideWidgetViewHolder(item: View,
                                     onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
                                     outerRecycledViewPool: RecyclerView.RecycledViewPool,
                                     widgetScrollStates: MutableMap<String, Parcelable>) :
    BaseViewPagerWidgetViewHolder<WidgetContent.GuideItem>(item, widgetScrollStates) {

    private val headerView: TextView = item.findViewById(R.id.txtWidgetHeader)
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerGuides)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)
    /**
     * The more button is optional. A missing id or a view that is not an ImageView yields null
     * instead of throwing.
     */
    override val imgMoreView: ImageView? = item.findViewById<View>(R.id.imgMoreView) as? ImageView

    /**
     * This is always ABOUT_GUIDES, whatever widget is bound, and it is the type passed to the
     * pager adapter.
     */
    override val widgetType: WidgetTypeJson = WidgetTypeJson.ABOUT_GUIDES

    // Must be created after widgetType is set, as it reads it.
    override val pagerAdapter: GuideWidgetPagerAdapter =
        GuideWidgetPagerAdapter(widgetType, outerRecycledViewPool, onActionClickListener)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent.GuideItem>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The base class binds first, so its pager handling runs before the header is set.
        super.bind(widget, data, onHeaderClickListener)

        // When the widget name has no header resource, the header text and listener are not
        // touched. Otherwise the listener is attached only for clickable headers, and it reports
        // the widget name with a null id.
        widget.name.nameResId?.let { headerResId ->
            headerView.setText(headerResId)

            if (widget.name.isHeaderClickable) headerView.setOnClickListener {
                onHeaderClickListener(widget.name, null)
            }
        }
    }
}
