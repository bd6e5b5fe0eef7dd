/*
 * Builds each page on demand as a centred TextView and uses that view itself as the page key. So
 * isViewFromObject compares the two views, and destroyItem removes the key from the container.
 */
package com.mitanix.feature_tutorial.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.mitanix.feature_tutorial.domain.entity.FeatureType

/**
 * One page per feature type of the SL Green tutorial, showing the feature's name.
 */
class SlgTutorialPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Read once, in the enum's declaration order, which is also the page order.
     */
    private val features = FeatureType.values()

    override fun getCount() = features.size

    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        TextView(context).apply {
            gravity = Gravity.CENTER
            text = features[position].featureName
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
