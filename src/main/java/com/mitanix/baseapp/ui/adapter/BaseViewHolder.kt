/*
 * A RecyclerView holder that subclasses fill from one DATA item.
 */
package com.mitanix.baseapp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<DATA>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: DATA)
}
