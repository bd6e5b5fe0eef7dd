/*
 * Shows the user's invitations in a diffed list, one row per invitation with its generated title
 * and its start date. The optional constructor callback becomes onItemClickListener, the click
 * hook declared by BaseSwpDiffListAdapter. DiffCallback tells the base list when two invitations
 * are the same row and when that row's content has changed.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.R.id as ViewId
import org.joda.time.DateTime

class MyInvitationAdapter(onMyInvitationClicked: ((Invitation) -> Unit)? = null) :
    BaseSwpDiffListAdapter<Invitation>(DiffCallback) {

    /**
     * With the default null, no click callback is set.
     */
    override var onItemClickListener: ((Invitation) -> Unit)? = onMyInvitationClicked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyInvitationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_my_invitation,
                parent,
                false
            )

        return MyInvitationViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from currentList, the list last submitted to the diffing adapter.
        return currentList.size
    }

    object DiffCallback : DiffUtil.ItemCallback<Invitation>() {
        override fun areItemsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
            // Identity is the id; full equality then decides whether a row with the same id is
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
            return oldItem == newItem
        }
    }

    inner class MyInvitationViewHolder(view: View) : BaseViewHolder<Invitation>(view) {

        private val nameView: TextView = view.findViewById(ViewId.txtInvitationName)
        private val dateView: TextView = view.findViewById(ViewId.txtDateFrom)

        override fun bind(data: Invitation) {
            nameView.text = data.titleGenerated
            // The interval start is shown with its own date and time of day.
            // A missing interval or start leaves the text empty.
            dateView.text = data.dateInterval?.start
                ?.getFormattedDateWithTime()
        }

    }
}
