/*
 * Shows the onboarding guides as a swipeable pager with a dots indicator. The pager, indicator,
 * optional more icon, widget type and adapter are supplied to BaseViewPagerWidgetViewHolder as
 * overrides. bind runs the base bind first and then sets the header. The recycled view pool and
 * the scroll-state map come from the caller and are shared beyond this holder.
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

class OnboardingWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>
) : BaseViewPagerWidgetViewHolder<WidgetContent.OnboardingItem>(item, widgetScrollStates) {

    private val headerView: TextView = item.findViewById(R.id.txtWidgetHeader)
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerGuides)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)
    /**
     * The safe cast gives null when the layout has no imgMoreView or when that view is not an
     * ImageView.
     */
    override val imgMoreView: ImageView? = item.findViewById<View>(R.id.imgMoreView) as? ImageView
    override val widgetType: WidgetTypeJson = WidgetTypeJson.ONBOARDING
    /**
     * Must stay below widgetType because property initializers run top to bottom. Moving it above
     * would hand the adapter an unset widget type.
     */
    override val pagerAdapter: GuideWidgetPagerAdapter =
        GuideWidgetPagerAdapter(widgetType, outerRecycledViewPool, onActionClickListener)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent.OnboardingItem>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        super.bind(widget, data, onHeaderClickListener)
        // Without a name resource the header text is left unchanged. The click listener is
        // attached only for clickable headers, and it reports widget.name with a null id.
        widget.name.nameResId?.let {
            headerView.setText(it)
            if (widget.name.isHeaderClickable) {
                headerView.setOnClickListener { onHeaderClickListener.invoke(widget.name, null) }
            }
        }
    }
}
