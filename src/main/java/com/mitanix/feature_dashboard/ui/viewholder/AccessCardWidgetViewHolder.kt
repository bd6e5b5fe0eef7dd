package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.AccessCardWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import java.io.Serializable
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

/**
 * The user's access cards as a pager inside the dashboard (or above it, see DashboardFragment);
 * with two or more cards the neighbouring cards peek in at the sides.
 */
class AccessCardWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    widgetScrollStates: MutableMap<String, Parcelable>,
    val dashboardType: DashboardType
) : BaseViewPagerWidgetViewHolder<WidgetContent.AccessItem>(item, widgetScrollStates) {

    override val widgetType: WidgetTypeJson = WidgetTypeJson.ACCESS
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerAccessCards)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)
    override val pagerAdapter: BaseWidgetPagerAdapter<Serializable, *> = AccessCardWidgetPagerAdapter(WidgetTypeJson.ACCESS, onActionClickListener)

    companion object {
        /** Shows a strip of the previous and next card beside the current one. */
        fun setupViewPagerOverlapping(pager: ViewPager2) {
            val peek = pager.resources.getDimensionPixelOffset(R.dimen.dimen_24)
            pager.offscreenPageLimit = 1
            pager.setPageTransformer { page, position -> page.translationX = -2 * peek * position }
            pager.setPadding(peek * 2, 0, peek * 2, 0)
            (pager.getChildAt(0) as? ViewGroup)?.clipToPadding = false
        }
    }
}
