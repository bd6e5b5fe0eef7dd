/*
 * Shows events in a RecyclerView, binding each row's place, title, date, source icon and photo,
 * with a separate extra layout for the last row. The base adapter receives DiffCallback, the list
 * name, the shared-element view ids and a click callback whose parameters mirror EventNavigator's.
 */
package com.mitanix.feature_event.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.feature_event.R

class EventListAdapter(
    listName: String?,
    onItemClickListener: (Event, String?, Int, FragmentNavigator.Extras?) -> Unit
) : BaseSwpDiffListAdapter<Event>(DiffCallback) {

    override var listName: String? = listName

    /**
     * View ids from EventViewHolder's row; imgEventAuthor and imgPhotoPlaceholder are left out.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.imgPhoto,
        R.id.txtSubtitle
    )

    init {
        // Hands the constructor's callback to the base adapter's listener property; it takes the
        // Event itself where EventNavigator takes its id.
        onItemTranslateClickListener = onItemClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position gets the extra layout: with itemCount 5, position 4 uses
        // list_item_view_extra and 0 to 3 are event rows.
        return if (itemCount == position + 1) {
            R.layout.list_item_view_extra
        } else {
            R.layout.event_list_item_view
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Event> {
        // The layout id doubles as the view type, so any other id throws.
        return when (viewType) {
            R.layout.event_list_item_view -> EventViewHolder(parent.inflateLayout(viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
                parent.inflateLayout(
                    viewType
                )
            )
            else -> throw Throwable("unknown viewType")
        }
    }

    inner class EventViewHolder(view: View) : BaseViewHolder<Event>(view) {
        private val placeTextView: TextView = view.findViewById(R.id.txtType)
        private val titleTextView: TextView = view.findViewById(R.id.txtTitle)
        private val dateTextView: TextView = view.findViewById(R.id.txtSubtitle)
        private val photoImageView: ImageView = view.findViewById(R.id.imgPhoto)
        private val sourceImageView: ImageView = view.findViewById(R.id.imgEventAuthor)
        private val photoPlaceholderImageView: ImageView =
            view.findViewById(R.id.imgPhotoPlaceholder)

        override fun bind(data: Event) {
            placeTextView.text = data.placeName
            titleTextView.text = data.name

            dateTextView.text = data.dateHumanized

            // setImageResource returns Unit, so run is reached only when the source has no
            // drawable id, and then the building logo is loaded in a circle.
            data.source.iconDrawableResId?.let {
                sourceImageView.setImageResource(it)
            } ?: run {
                sourceImageView.loadImage(
                    BuildingConfig.getBuildingImageUrl(
                        BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT
                    ),
                    circleShape = true
                )
            }

            // The thumbnail pattern is null when images is null or empty; the event placeholder
            // type is paired with its own placeholder view.
            photoImageView.loadImage(
                thumbnailPattern = data.images?.firstOrNull()?.thumbnailPattern,
                heightDiv = 16f / 9f,
                placeholderIcon = ImagePlaceholderType.EVENT.to(photoPlaceholderImageView)
            )

        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Event>() {
        /**
         * Matching by id keeps an edited event in its row, and areContentsTheSame then decides
         * whether it rebinds.
         */
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
            return oldItem == newItem
        }
    }
}
