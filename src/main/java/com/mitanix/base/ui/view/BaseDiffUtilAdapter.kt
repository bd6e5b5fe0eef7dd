/*
 * Mixin that gives any RecyclerView adapter autoNotify. It diffs two lists on the calling thread
 * and dispatches the resulting insert, remove, move and change notifications to that adapter.
 */
package com.mitanix.base.ui.view

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface BaseDiffUtilAdapter {
    fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, compare: (T, T) -> Boolean) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return old.size
            }

            override fun getNewListSize(): Int {
                return new.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // compare decides identity, for example by matching ids, and equals then decides
                // whether a matched item changed.
                return compare(old[oldItemPosition], new[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition] == new[newItemPosition]
            }

        })

        // The adapter must already expose the new list as its data. For example, going from old
        // [A, B] to new [B] yields one removal at position 0.
        result.dispatchUpdatesTo(this)
    }
}
