/*
 * Binds the invitation widget: a header with the invitation count, followed by either a list of
 * invitations or an empty-state prompt to create one. Every content item must be an
 * InvitationItem, because the whole list is cast during mapping. Taps on an invitation or on the
 * empty state go to the widget action listener, and taps on the header go to the header listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.underlineText
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.MyInvitationAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class MyInvitationViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val actionListener: WidgetAdapter.OnWidgetActionClickListener = onActionClickListener

    private val headerView: TextView = item.findViewById(R.id.txtWidgetHeader)

    /**
     * Captured once from the layout at construction, so each bind starts from the original header
     * text and does not add a second count to an already bound one.
     */
    private val headerTitle: CharSequence = headerView.text

    private val invitationsRecyclerView: RecyclerView =
        item.findViewById(R.id.recyclerViewMyInvitation)

    private val emptyLayout: LinearLayout = item.findViewById(R.id.layoutEmptyView)

    private val cardView: MaterialCardView = item.findViewById(R.id.cardView)

    private val actionLabel: TextView = item.findViewById(R.id.txtActionLabel)

    @SuppressLint("SetTextI18n")
    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: OnHeaderClickListener) {
        val invitationList = data.map { (it as WidgetContent.InvitationItem).value }

        // Appends the item count to the original header text; "Invitations" with two items becomes
        // "Invitations (2)".
        headerView.text = "$headerTitle (${data.size})"
        headerView.setOnClickListener { onHeaderClicked(onHeaderClickListener, it) }

        if (data.isNotEmpty()) {
            emptyLayout.setGone()
            cardView.setVisible()
            // A new adapter is created on every bind. A selected invitation is forwarded with
            // null, 0 and null as the remaining arguments.
            val invitationAdapter = MyInvitationAdapter { selectedInvitation: Invitation ->
                actionListener.onMyInvitationClicked(selectedInvitation, null, 0, null)
            }
            invitationAdapter.submitList(invitationList)
            invitationsRecyclerView.adapter = invitationAdapter
        } else {
            emptyLayout.apply {
                setVisible()
                setOnClickListener { onEmptyClicked(this@MyInvitationViewHolder, it) }
            }
            cardView.setGone()
            // The action label is underlined only in the empty state, where tapping the empty
            // layout starts invitation creation.
            actionLabel.underlineText()
        }
    }

    private fun onHeaderClicked(
        onHeaderClickListener: OnHeaderClickListener,
        view: View
    ) {
        // The header click always reports the MY_INVITATIONS type with 0L, whatever widget was
        // passed to bind.
        onHeaderClickListener.invoke(WidgetTypeJson.MY_INVITATIONS, 0L)
    }

    private fun onEmptyClicked(holder: MyInvitationViewHolder, view: View) {
        holder.actionListener.onCreateInvitationClicked()
    }
}
