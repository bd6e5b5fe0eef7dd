/*
 * Binds guides from the base pager adapter's data list into item_guide cards, each showing a cover
 * thumbnail, a company line and a name. A tap reaches onItemTranslateClickListener, which casts
 * the item to Guide and forwards its id, the shared view string, the position and the navigator
 * extras to onActionClickListener.onGuideItemClicked. The list name is taken from the widget type.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.R.id as ViewId
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import java.io.Serializable

class GuideWidgetPagerAdapter(
    widgetType: WidgetTypeJson,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
) : BaseWidgetPagerAdapter<Serializable, GuideWidgetPagerAdapter.GuideWidgetPagerViewHolder>() {

    override var listName: String? = widgetType.name
    override var onItemTranslateClickListener: ((Serializable, String?, Int, FragmentNavigator.Extras?) -> Unit)? = { item, sharedView, pos, extras ->
        onActionClickListener.onGuideItemClicked((item as Guide).id, sharedView, pos, extras)
    }
    /**
     * The listed shared elements are the type and title views, the same two that bind fills.
     */
    override var sharedElementsIds: List<Int>? = listOf(ViewId.txtType, ViewId.txtTitle)

    override fun onBindViewHolder(holder: GuideWidgetPagerViewHolder, position: Int) {
        // The base binding runs first, and then the guide at this position fills the card.
        super.onBindViewHolder(holder, position)
        holder.bind(data?.getOrNull(position) as Guide)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideWidgetPagerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guide, parent, false)
        return GuideWidgetPagerViewHolder(view)
    }

    /**
     * A null data list counts as zero items.
     */
    override fun getItemCount() = data?.size ?: 0

    class GuideWidgetPagerViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val typeView: TextView = item.findViewById(ViewId.txtType)
        private val titleView: TextView = item.findViewById(ViewId.txtTitle)
        private val photoView: ImageView = item.findViewById(ViewId.imgPhoto)
        private val photoPlaceholderView: ImageView = item.findViewById(ViewId.imgPhotoPlaceholder)

        fun getItem() = itemView

        fun bind(guide: Guide?) {
            photoView.loadImage(
                guide?.coverImage?.thumbnailPattern,
                heightDiv = (16/9f),
                placeholderIcon = ImagePlaceholderType.GUIDE to photoPlaceholderView
            )
            typeView.text = guide?.company
            titleView.text = guide?.name
        }
    }
}
