/*
 * Shows images as small cards in a diffed list, marking cards whose uri is in the uploading list
 * with a progress bar. Clicks on a card or its delete button forward the image to the matching
 * callback. Setting selectedItemPosition rebinds every row, so the selected card is fully opaque
 * and fades in while the others are dimmed.
 */
package com.mitanix.component_gallery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_gallery.R

/**
 * The uploading uris are fixed at construction, so changing which images show progress needs a new
 * adapter.
 */
class SmallGalleryAdapter(
    private val uploadingImageUri: List<String> = emptyList(),
    private val onItemClick: (image: Image) -> Unit,
    private val onDeleteItemClick: ((image: Image) -> Unit)? = null
) : BaseDiffListAdapter<Image, SmallGalleryAdapter.ViewHolder>(DiffCallback) {

    /**
     * Null leaves row alpha untouched. Any value forces a full rebind so that every row
     * re-evaluates its dimming.
     */
    var selectedItemPosition: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = getItem(position)
        // Only uri is compared, so images without a uri never show the upload progress bar.
        val isUploading = uploadingImageUri.contains(image.uri)
        holder.progressBarUploading.setVisibleOrGone(isUploading)


        holder.img.loadImage(
            image.thumbnailPattern ?: image.uri ?: image.url,
            widthDiv = 2f,
            heightDiv = 3.5555556f
        )

        holder.cardView.setOnClickListener {
            handleItemClick(this, image, it)
        }

        // The delete button is shown only when a delete callback was supplied. With no callback
        // its click does nothing.
        holder.imgDeleteButton.setVisibleOrGone(onDeleteItemClick != null)
        holder.imgDeleteButton.setOnClickListener {
            handleDeleteClick(this, image, it)
        }

        // With selection 2, rows 0 and 1 get alpha 0.5. Row 2 gets 1 and animates from 0.3 to 1.0
        // over 300 ms.
        selectedItemPosition?.let {
            if (it != position) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1f
                val alphaAnimation = AlphaAnimation(0.3f, 1.0f).apply {
                    duration = 300
                }
                holder.itemView.startAnimation(alphaAnimation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.gallery_item_small, parent, false
        )
        return ViewHolder(view)
    }

    private fun handleItemClick(adapter: SmallGalleryAdapter, image: Image, view: View) {
        adapter.onItemClick(image)
    }

    private fun handleDeleteClick(adapter: SmallGalleryAdapter, image: Image, view: View) {
        adapter.onDeleteItemClick?.invoke(image)
    }

    /**
     * Items match by id. Contents match by full equality, so any changed field rebinds the row.
     */
    object DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.imageGalleryItem)
        val progressBarUploading: ProgressBar = view.findViewById(R.id.progressBarUploading)
        val cardView: MaterialCardView = view.findViewById(R.id.cardView)
        val imgDeleteButton: ImageView = view.findViewById(R.id.imgDeleteButton)
    }

}
