/*
 * Renders single characters as rows and shows the one chosen character in bold. The adapter holds
 * the selection itself, so setting it redraws every row, and each bind compares its own character
 * against it.
 */
package com.mitanix.feature_invite.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.feature_invite.R

class AlphabetSelectorAdapter(
    onItemClickListener: ((Char) -> Unit)? = null,
) : BaseSwpDiffListAdapter<Char>(DiffCallback) {

    /**
     * Stays null until selectedInitialCharacter is called, and while it is null no row is bold.
     */
    private var selectedCharacter: Char? = null

    override var onItemClickListener: ((Char) -> Unit)? = onItemClickListener

    fun selectedInitialCharacter(initialCharacter: Char) {
        selectedCharacter = initialCharacter
        // Needs a full refresh because the list items do not change, only which row is bold, so a
        // diff of the items would find nothing to rebind.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Char> {
        val view = parent.inflateLayout(R.layout.alphabet_selector_list_item_view)
        return AlphabetSelectorAdapterViewHolder(view)
    }

    override fun getItemCount(): Int = currentList.size

    inner class AlphabetSelectorAdapterViewHolder(
        view: View
    ) : BaseViewHolder<Char>(view) {

        private val letterView: TextView = view.findViewById(R.id.txtInitialLetter)

        override fun bind(data: Char) {
            letterView.text = data.toString()
            letterView.typeface =
                if(selectedCharacter == null || selectedCharacter != data)
                    Typeface.DEFAULT
                else Typeface.DEFAULT_BOLD
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Char>() {
        /**
         * A character has no other state, so identity and content are both plain equality.
         */
        override fun areItemsTheSame(oldItem: Char, newItem: Char) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Char, newItem: Char) = oldItem == newItem
    }

}
