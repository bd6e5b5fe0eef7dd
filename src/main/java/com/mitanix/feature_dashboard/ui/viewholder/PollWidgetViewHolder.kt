/*
 * Hooks the poll widget into BaseViewPagerWidgetViewHolder. It passes the widgetScrollStates map
 * up to the base class, and through overridden members it supplies the pager, the dots indicator,
 * a widget type and a PollWidgetPagerAdapter for the base class to use.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.PollWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class PollWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>,
) : BaseViewPagerWidgetViewHolder<WidgetContent.PollItem>(item, widgetScrollStates) {

    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerPolls)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)
    override val widgetType: WidgetTypeJson = WidgetTypeJson.LUNCHMENU

    /**
     * One adapter is built per holder from the outer RecycledViewPool and the WidgetAdapter action
     * listener, so holders built with the same pool give that same instance to their adapters.
     */
    override val pagerAdapter = PollWidgetPagerAdapter(outerRecycledViewPool, onActionClickListener)
}
