/*
 * Extends a diff-based list adapter with one extra row after the data items, used for a bottom
 * progress indicator. Setting progress rebinds that last row, whose holder shows or hides its
 * progress bar from the flag, while every other holder is bound to its data item.
 */
package com.mitanix.baseapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.R

abstract class BaseSwpDiffListAdapter<DATA>(
    diffCallback: DiffUtil.ItemCallback<DATA>
) : BaseDiffListAdapter<DATA, BaseViewHolder<DATA>>(diffCallback) {

    var progress = false
        set(value) {
            field = value
            // With 5 data items itemCount is 6, so position 5, the extra trailing row, is the one
            // rebound.
            notifyItemChanged(itemCount - 1)
        }

    override fun onBindViewHolder(holder: BaseViewHolder<DATA>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The extra row has no data item behind it, so it must not reach getItem, where its
        // position would lie past the end of the list.
        if (holder is ExtraBottomProgressViewHolder) {
            holder.bind()
        } else {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches holder views itself.
     */
    fun ViewGroup.inflateLayout(@LayoutRes viewId: Int): View {
        return LayoutInflater.from(this.context).inflate(viewId, this, false)
    }

    inner class ExtraBottomProgressViewHolder(view: View) : BaseViewHolder<DATA>(view) {
        private val progressBar: ProgressBar = view.findViewById(R.id.progress)

        fun bind() {
            progressBar.setVisibleOrGone(progress)
        }

        override fun bind(data: DATA) {
            //Nothing to do
        }

    }
}
