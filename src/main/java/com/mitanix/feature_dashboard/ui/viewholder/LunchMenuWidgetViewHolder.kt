/*
 * Declares the lunch menu widget by supplying what BaseViewPagerWidgetViewHolder works with: the
 * ViewPager2, its worm dots indicator, the LUNCHMENU widget type and a CanteenWidgetPagerAdapter.
 * The scroll-state map goes straight to the base class. The outer RecycledViewPool and the action
 * listener go to the adapter, which is created once per holder rather than on each bind.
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
import com.mitanix.feature_dashboard.ui.adapter.CanteenWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class LunchMenuWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>
) : BaseViewPagerWidgetViewHolder<WidgetContent.LunchMenuItem>(item, widgetScrollStates) {
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerLunchMenu)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)
    override val widgetType = WidgetTypeJson.LUNCHMENU
    override val pagerAdapter: CanteenWidgetPagerAdapter = CanteenWidgetPagerAdapter(outerRecycledViewPool, onActionClickListener)
}
