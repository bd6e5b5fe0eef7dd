/*
 * Binds a nullable image list to pager pages whose layout is picked once from the constructor's
 * size type. Each bind loads one image and wires a click that forwards the image plus
 * shared-element navigator extras built from that page's image view. Only page 0 passes a load
 * listener, so onFirstGalleryImageLoaded can fire just for the first image.
 */
package com.mitanix.component_gallery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_gallery.R

class GalleryPagerAdapter(
    private val type: Type,
    var images: List<Image>? = null,
    val onItemClickCallback: ((image: Image, transitionExtras: FragmentNavigator.Extras) -> Unit)? = null,
    val onFirstGalleryImageLoaded: (() -> Unit)? = null
) : RecyclerView.Adapter<GalleryPagerAdapter.GalleryPagerViewHolder>() {

    override fun onBindViewHolder(holder: GalleryPagerViewHolder, position: Int) {
        // Relies on images being non-null here; getItemCount reports 0 when it is null, so no
        // pages are bound then.
        holder.bind(images!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryPagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The type is a constructor value, so every holder of one adapter uses the same layout.
        val viewLayoutId = when (type) {
            Type.SMALL -> R.layout.gallery_item_normal
            Type.LARGE -> R.layout.gallery_item_large
        }

        val view = inflater.inflate(viewLayoutId, parent, false)
        return GalleryPagerViewHolder(view)
    }

    /**
     * A null list counts as empty rather than failing.
     */
    override fun getItemCount(): Int = images?.size ?: 0

    inner class GalleryPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageGalleryItem)

        fun bind(image: Image, position: Int) {
            // Only the first page reports when its image has finished loading
            val imageListener = if (position == 0)
                ImageLoadedListener(onFirstGalleryImageLoaded)
            else
                null

            // The URL source falls back in order: thumbnailPattern, then uri, then url.
            imageView.loadImage(image.thumbnailPattern ?: image.uri ?: image.url, onImageLoaded = imageListener)
            // The listener captures the position from this bind, and each rebind replaces it with
            // the current one.
            view.setOnClickListener { handlePagerItemClick(this, position, this@GalleryPagerAdapter, it) }
        }

        private fun handlePagerItemClick(
            holder: GalleryPagerViewHolder,
            position: Int,
            adapter: GalleryPagerAdapter,
            view: View
        ) {
            // Runs before the extras are built from the same image view, so that view is prepared
            // for the transition first.
            BaseDiffListAdapter.setTransitionNameForViewByPosition(
                holder.imageView,
                null,
                position
            )

            adapter.onItemClickCallback?.invoke(
                adapter.images!![position],
                with(BaseDiffListAdapter) { listOf(R.id.imageGalleryItem).getFragmentNavigatorExtras(
                    holder.imageView
                ) }
            )
        }
    }

    enum class Type {
        SMALL,
        LARGE
    }
}
