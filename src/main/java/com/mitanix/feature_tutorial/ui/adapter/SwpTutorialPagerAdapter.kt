/*
 * Holds a replaceable list of features, and setFeatureList swaps it and tells the pager to
 * recount. Each page is a centred TextView created on demand that also serves as its own key.
 * destroyItem removes it again.
 */
package com.mitanix.feature_tutorial.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.mitanix.component_settings.domain.entity.TutorialFeature

/**
 * One page per tutorial feature, showing the feature's label; the fragment shows its image.
 */
class SwpTutorialPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Empty until setFeatureList is called, so the pager shows no pages.
     */
    private var featureList: List<TutorialFeature> = emptyList()

    fun getFeatureList(): List<TutorialFeature> = featureList

    fun setFeatureList(list: List<TutorialFeature>) {
        featureList = list
        notifyDataSetChanged()
    }

    override fun getCount() = featureList.size

    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        TextView(context).apply {
            gravity = Gravity.CENTER
            // The label is a string resource id, which setText(int) resolves.
            setText(featureList[position].tutorialLabelResId)
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
