/*
 * Shows one image per page from a list of drawable resource ids. The ListAdapter diffs each
 * submitted Int list with DiffCallback. onCreateViewHolder inflates the tip image layout, and
 * onBindViewHolder passes the id at the bound position to the holder, which sets it on its
 * ImageView.
 */
package com.mitanix.component_access.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_access.R

class IssueCardTipPagerAdapter : ListAdapter<Int, IssueCardTipPagerAdapter.IssueCardTipPagerViewHolder>(DiffCallback) {
    override fun onBindViewHolder(holder: IssueCardTipPagerViewHolder, position: Int) {
        val item: Int = currentList[position]
        holder.bind(item)
    }

    /**
     * An id is both its own identity and its content, so both checks compare the ints. A changed
     * id at a position counts as a removal plus an insertion, not an in-place update.
     */
    object DiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueCardTipPagerViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_issue_card_tip_image, parent, false)
        return IssueCardTipPagerViewHolder(view)
    }

    class IssueCardTipPagerViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private val ImageView: ImageView = item.findViewById<ImageView>(R.id.imgFeature)
        fun bind(imageResId: Int) {
            ImageView.setImageResource(imageResId)
        }
    }
}
