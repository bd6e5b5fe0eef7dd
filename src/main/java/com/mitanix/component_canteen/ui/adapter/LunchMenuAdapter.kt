/*
 * Renders LunchMenu rows in a RecyclerView and runs the click actions passed in as lambdas. The
 * owner calls updateData for the menus and the selected id, and setUploadingPhotoUri for pending
 * photos. Each call replaces its own state and rebinds every row, and onBindViewHolder combines
 * both states when it draws a row.
 */
package com.mitanix.component_canteen.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_canteen.R
import com.mitanix.component_canteen.domain.entity.LunchMenu

/**
 * A canteen's lunch menus, at most listItemLimit of them; with a limit, a click on a row opens the
 * canteen's detail, without one it shows more of that menu. Photos being uploaded show in their row.
 */
class LunchMenuAdapter(
    private val onClickShowMoreListener: (Long) -> Unit,
    private val onClickPhotoListener: (LunchMenu, Image) -> Unit,
    private val onClickAddPhotoListener: (LunchMenu) -> Unit,
    private val onClickRedirectToCanteenDetail: () -> Unit,
    private val listItemLimit: Int? = null
) : RecyclerView.Adapter<LunchMenuAdapter.ViewHolder>() {

    private var items: List<LunchMenu> = emptyList()
    private var selectedItemId: Long? = null
    /**
     * Keyed by menu id; the first uri in a menu's list is shown in place of its stored photo.
     */
    private var uploadingPhotoUri: Map<Long, List<String>> = mapOf()

    fun updateData(list: List<LunchMenu>, selectedLunchMenuItem: Long) {
        // A limit of 3 keeps the first 3 of 5 menus; no limit keeps all of them, and a negative
        // limit makes take throw.
        items = listItemLimit?.let { list.take(it) } ?: list
        selectedItemId = selectedLunchMenuItem
        notifyDataSetChanged()
    }

    fun setUploadingPhotoUri(uploading: Map<Long, List<String>>) {
        uploadingPhotoUri = uploading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.canteen_lunch_menu_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menu = items[position]
        holder.txtName.text = menu.name
        // A null price shows as empty text; 4.5 shows as "4.5".
        holder.txtPrice.text = menu.price?.toString().orEmpty()
        // Only the row whose id equals the selected id is marked selected.
        holder.itemView.isSelected = menu.id == selectedItemId
        // An uploading uri wins over the menu's first image; if neither exists, the photo view is
        // hidden below.
        val image = uploadingPhotoUri[menu.id]?.firstOrNull()?.let { Image(uri = it) } ?: menu.images?.firstOrNull()
        holder.imgPhoto.setVisibleOrGone(image != null)
        // Loads the first non-null of thumbnailPattern, uri and url.
        image?.let { holder.imgPhoto.loadImage(it.thumbnailPattern ?: it.uri ?: it.url) }
        // Listeners are set on every bind because holders are reused across menus.
        holder.imgPhoto.setOnClickListener { image?.let { onClickPhotoListener(menu, it) } }
        holder.imgAddPhoto.setOnClickListener { onClickAddPhotoListener(menu) }
        holder.itemView.setOnClickListener {
            if (listItemLimit != null) onClickRedirectToCanteenDetail() else onClickShowMoreListener(menu.id)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txtLunchMenuName)
        val txtPrice: TextView = view.findViewById(R.id.txtLunchMenuPrice)
        val imgPhoto: ImageView = view.findViewById(R.id.imgLunchMenuPhoto)
        val imgAddPhoto: ImageView = view.findViewById(R.id.imgLunchMenuAddPhoto)
    }

    companion object {
        val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
    }
}
