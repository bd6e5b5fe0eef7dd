/*
 * Shows invitations sorted by start time, with two counted headers when some start today and
 * others on other days. submitList wraps the plain invitations into sealed adapter items.
 * getItemViewType maps each item to a layout, and onCreateViewHolder builds the matching holder.
 * Each holder casts its item back to the subtype it expects. DiffCallback matches items by header
 * count or invitation id.
 */
package com.mitanix.feature_profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.getDateIntervalFormatted
import com.mitanix.base.device.extension.isToday
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_profile.R

class MyInvitationListAdapter : BaseSwpDiffListAdapter<MyInvitationListAdapter.MyInvitationAdapterItem>(DiffCallback) {
    /**
     * Title and type view ids, handed to the base adapter as shared elements.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(R.id.txtTitle, R.id.txtType)

    /**
     * The last position is checked first, so it gets the extra layout whatever item sits there;
     * other positions follow the item subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            itemCount == (position + 1) -> R.layout.list_item_view_extra
            getItem(position) is MyInvitationAdapterItem.InvitationItem -> R.layout.my_invitation_item_view
            getItem(position) is MyInvitationAdapterItem.HeaderItem -> R.layout.my_invitation_item_header_view
            else -> R.layout.list_item_view_extra
        }
    }

    override fun submitList(list: List<MyInvitationAdapterItem>?) {
        val allInvList: MutableList<MyInvitationAdapterItem> = mutableListOf()
        // Callers pass plain invitations; they are wrapped into adapter items here
        val list = list as List<Invitation>
        // Entries with no start date fall into neither count; any start that is not today counts
        // toward the second group.
        val numTodayInv = list.count { it.dateInterval?.start?.isToday() == true }
        val numFutureInv = list.count { it.dateInterval?.start?.isToday() == false }
        // sortedBy puts null starts first, then ascending start times.
        list.sortedBy { it.dateInterval?.start }.forEach {
            allInvList.add(MyInvitationAdapterItem.InvitationItem(it))
        }
        // With 2 today and 3 later, the first header goes at 0, the sorted entries at 1-2, the
        // second header at 3, and the rest at 4-6.
        if (numTodayInv > 0 && numFutureInv > 0) {
            // Each header pairs its group count with a localized title; DiffCallback uses the
            // count as the header's identity.
            allInvList.add(0, MyInvitationAdapterItem.HeaderItem(numTodayInv.toLong() to BaseApp.instance.getString(R.string.invitations_guests_passes_header_today)))
            allInvList.add(numTodayInv + 1, MyInvitationAdapterItem.HeaderItem(numFutureInv.toLong() to BaseApp.instance.getString(R.string.invitations_guests_passes_header_upcomingDays)))
        }
        super.submitList(allInvList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MyInvitationAdapterItem> = when (viewType) {
        R.layout.my_invitation_item_view -> MyInvitationViewHolder(parent.inflateLayout(viewType))
        R.layout.my_invitation_item_header_view -> MyInvitationHeaderViewHolder(parent.inflateLayout(viewType))
        // Throws for any other view type.
        R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
        else -> throw Throwable("unknown viewType")
    }

    class MyInvitationViewHolder(view: View) : BaseViewHolder<MyInvitationAdapterItem>(view) {
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)

        override fun bind(data: MyInvitationAdapterItem) {
            (data as MyInvitationAdapterItem.InvitationItem).apply {
                titleView.text = invitationItem.titleGenerated
                subtitleView.text = invitationItem.dateInterval?.getDateIntervalFormatted()
            }
        }
    }

    class MyInvitationHeaderViewHolder(view: View) : BaseViewHolder<MyInvitationAdapterItem>(view) {
        private val headerView: TextView = view.findViewById(R.id.txtWidgetHeader)
        private val counterView: TextView = view.findViewById(R.id.txtCounter)

        override fun bind(data: MyInvitationAdapterItem) {
            (data as MyInvitationAdapterItem.HeaderItem).apply {
                counterView.text = headerItem.first.toString()
                headerView.text = headerItem.second
            }
        }
    }

    sealed class MyInvitationAdapterItem {
        class InvitationItem(val invitationItem: Invitation) : MyInvitationAdapterItem()

        class HeaderItem(val headerItem: Pair<Long, String>) : MyInvitationAdapterItem()
    }

    object DiffCallback : DiffUtil.ItemCallback<MyInvitationAdapterItem>() {
        /**
         * Headers match by count and invitations by id. Any pair of different subtypes counts as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: MyInvitationAdapterItem, newItem: MyInvitationAdapterItem) = if (oldItem is MyInvitationAdapterItem.HeaderItem && newItem is MyInvitationAdapterItem.HeaderItem) oldItem.headerItem.first == newItem.headerItem.first else if (oldItem is MyInvitationAdapterItem.InvitationItem && newItem is MyInvitationAdapterItem.InvitationItem) oldItem.invitationItem.id == newItem.invitationItem.id else true

        /**
         * Always false, so every matched item is rebound each time a list is submitted.
         */
        override fun areContentsTheSame(oldItem: MyInvitationAdapterItem, newItem: MyInvitationAdapterItem) = false
    }


}
