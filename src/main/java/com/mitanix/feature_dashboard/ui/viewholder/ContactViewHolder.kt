/*
 * Lists all contacts of a widget inside one LinearLayout. bind clears the layout, then for each
 * content entry (each must be a ContactItem) it inflates a row, fills name, profession and photo,
 * and appends the row. The call and email rows become visible and clickable only when the contact
 * has a phone or an email. Their clicks are forwarded to the OnWidgetActionClickListener given at
 * construction.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class ContactViewHolder constructor(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val contactListLayout : LinearLayout = item.findViewById(R.id.layoutContactList)

    private fun addContactView(contact : Contact) {
        // attachToRoot is false, so the row gets layout params from contactListLayout but is
        // attached only by the addView at the end.
        val contactView = LayoutInflater.from(item.context)
            .inflate(R.layout.about_contact_item_view, contactListLayout,false)

        val photoView : ImageView = contactView.findViewById(R.id.imgPhoto)
        val photoPlaceholderView : ImageView = contactView.findViewById(R.id.imgPhotoPlaceholder)
        val nameView : TextView = contactView.findViewById(R.id.txtName)
        val positionView : TextView = contactView.findViewById(R.id.txtPosition)
        val callLayout : LinearLayout = contactView.findViewById(R.id.layoutCall)
        val emailLayout : LinearLayout = contactView.findViewById(R.id.layoutEmail)

        nameView.text = contact.name
        positionView.text = contact.profession
        photoView.loadImage(
            contact.image?.thumbnailPattern,
            placeholderIcon = Pair(ImagePlaceholderType.USER,photoPlaceholderView),
            widthDiv = 4f, heightDiv = 4f
        )
        // Inside apply, this is the phone string, hence the qualified this@ContactViewHolder. A
        // null phone leaves callLayout with whatever visibility the inflated layout gives it.
        contact.phone?.apply {
            callLayout.setOnClickListener { view -> onCallClick(this@ContactViewHolder, this, view) }
            callLayout.setVisible()
        }
        // The same rule as for the phone: the email row is only shown and wired when an email is
        // present.
        contact.email?.apply {
            emailLayout.setOnClickListener { view -> onEmailClick(this@ContactViewHolder, this, view) }
            emailLayout.setVisible()
        }

        contactListLayout.addView(contactView)
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Clearing first stops a rebound holder from keeping the previous widget's rows next to
        // the new ones. An empty list leaves the layout empty.
        contactListLayout.removeAllViews()
        data.forEach { item ->
            val widgetContent : WidgetContent.ContactItem = item as WidgetContent.ContactItem
            addContactView(widgetContent.value)
        }
    }

    private fun onCallClick(
        viewHolder: ContactViewHolder,
        phone: String,
        view : View
    ) {
        // Only the phone string is forwarded to the listener.
        viewHolder.onActionClickListener.onContactCallClicked(phone)
    }

    private fun onEmailClick(
        viewHolder: ContactViewHolder,
        email: String,
        view : View
    ) {
        // Only the email string is forwarded to the listener.
        viewHolder.onActionClickListener.onContactEmailClicked(email)
    }
}
