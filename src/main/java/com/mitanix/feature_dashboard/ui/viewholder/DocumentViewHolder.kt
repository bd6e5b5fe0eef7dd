/*
 * Renders a dashboard widget as a vertical list of document rows, rebuilding every row on each
 * bind. bind casts each content entry to a document item and passes it to addDocumentItem. That
 * method inflates one row, fills in the name and description, and makes the row tappable only when
 * the document has a file URL. A tap forwards the URL to the adapter's action listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mitanix.component_about.domain.entity.Document
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class DocumentViewHolder(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val mainLayout = item.findViewById<LinearLayout>(R.id.mainLayout)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Clears the rows from a previous bind so a recycled holder never shows stale or
        // duplicated documents; an empty data list leaves the layout empty.
        mainLayout.removeAllViews()
        for (content in data) {
            // Any content that is not a DocumentItem throws ClassCastException here, so only
            // document content may be routed to this holder.
            val document = (content as WidgetContent.DocumentItem).value
            addDocumentItem(document)
        }
    }

    private fun addDocumentItem(document: Document) {
        val layoutInflater = LayoutInflater.from(item.context)
        // attachToRoot is false so the row takes layout params from mainLayout but is only added
        // by the explicit addView at the end.
        val documentRowView = layoutInflater.inflate(R.layout.about_document_item_view, mainLayout, false)
        val documentItemRootView = documentRowView.findViewById<ConstraintLayout>(R.id.mainLayout)
        val documentItemNameView = documentRowView.findViewById<TextView>(R.id.txtName)
        val documentItemDescriptionView = documentRowView.findViewById<TextView>(R.id.txtDescription)
        documentItemNameView.text = document.name
        documentItemDescriptionView.text = document.description
        document.file?.url?.let { documentUrl ->
            documentItemRootView.setOnClickListener { downloadDocument(documentUrl) }
        }
        // A row without a URL has its background removed and is made neither clickable nor
        // focusable, so it has no touch feedback and no listener.
        if (document.file?.url == null) {
            documentItemRootView.background = null
        }
        documentItemRootView.isClickable = document.file?.url != null
        documentItemRootView.isFocusable = document.file?.url != null

        mainLayout.addView(documentRowView)
    }

    private fun downloadDocument(documentUrl: String) {
        onActionClickListener.onDownloadFileClicked(documentUrl)
    }

}
