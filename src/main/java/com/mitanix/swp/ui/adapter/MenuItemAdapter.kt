/*
 * Displays menu entries in a RecyclerView through a ListAdapter, each with text, an icon and a
 * click action. DiffCallback matches old and new entries by their random id and compares contents
 * by data-class equality. Each holder inflates item_menu, fills the text from a string resource,
 * loads the icon with Glide and runs the item's own callback on click.
 */
package com.mitanix.swp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.swp.R
import java.util.UUID

class MenuItemAdapter :
    ListAdapter<MenuItemAdapter.MenuItem, MenuItemAdapter.MenuItemViewHolder>(DiffCallback) {
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
        )
    }

    override fun getItemCount(): Int { return currentList.size }

    data class MenuItem(
        val text: Pair<Int, String?>,
        @DrawableRes val iconResId: Int,
        val onClickListener: () -> Unit,
    ) {
        /**
         * The id is drawn from a random UUID when each instance is created and is not part of
         * equals, so even a copy of an item gets a new id and areItemsTheSame treats it as a
         * different entry.
         */
        val id: Long = UUID.randomUUID().mostSignificantBits
    }

    inner class MenuItemViewHolder(val view: View) :
        BaseViewHolder<MenuItem>(view) {

        override fun bind(data: MenuItem) {
            with(data.text) {
                // A non-null second value is passed as a format argument to the string resource
                // named by first; otherwise that resource is set as plain text.
                if (this.second != null) textView?.text = view.context.getString(this.first, this.second)
                else textView?.setText(this.first)
            }

            iconView?.let {
                Glide
                    .with(it)
                    .asDrawable()
                    .load(data.iconResId)
                    .into(it)
            }

            view.setOnClickListener { invokeClick(data, it) }
        }

        private val textView: TextView? = view.findViewById<View>(R.id.txtFeature) as? TextView
        private val iconView: ImageView? = view.findViewById<View>(R.id.imgFeatureIcon) as? ImageView

        private fun invokeClick(menuItem: MenuItem, view: View) = menuItem.onClickListener.invoke()
    }

    object DiffCallback : DiffUtil.ItemCallback<MenuItem>() {
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem) =
            oldItem == newItem
    }
}
