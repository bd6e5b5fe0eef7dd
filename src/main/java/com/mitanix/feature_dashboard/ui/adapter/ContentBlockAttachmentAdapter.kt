/*
 * Shows a list of content-block attachments, each row with its file name, and hands the attachment
 * URL to onClickDownloadFile when a row that has a URL is tapped. onCreateViewHolder inflates a
 * row, onBindViewHolder takes the attachment at the position and passes it to the holder's bind,
 * and DiffCallback lets the base list adapter work out what changed between submitted lists.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.feature_about.R
import com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment

/**
 * onClickDownloadFile is a var, and holders read it only at click time, so a callback assigned
 * later is the one used by every tap after that.
 */
class ContentBlockAttachmentAdapter(
    var onClickDownloadFile: (String) -> Unit
) :
    BaseDiffListAdapter<ContentBlockAttachment, ContentBlockAttachmentAdapter.ContentBlockAttachmentViewHolder>(
        DiffCallback
    ) {


    override fun onBindViewHolder(holder: ContentBlockAttachmentViewHolder, position: Int) {
        // The whole row is clickable and focusable only while the adapter has an item click
        // listener; the click that starts a download is on the inner layout instead.
        holder.itemView.isClickable = onItemClickListener != null
        holder.itemView.isFocusable = onItemClickListener != null

        val task = getItem(position)
        holder.bind(task)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContentBlockAttachmentViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.about_document_item_view,
                parent,
                false
            )
        return ContentBlockAttachmentViewHolder(itemView)
    }

    inner class ContentBlockAttachmentViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val layoutMain: ConstraintLayout = view.findViewById(R.id.mainLayout)
        private val nameView: TextView = view.findViewById(R.id.txtName)
        private val descriptionView: TextView = view.findViewById(R.id.txtDescription)

        @SuppressLint("SetTextI18n")
        fun bind(contentBlockAttachment: ContentBlockAttachment) {
            nameView.text = contentBlockAttachment.fileName
            descriptionView.setGone()
            val documentUrl = contentBlockAttachment.url
            if (documentUrl != null)
                layoutMain.setOnClickListener { v -> downloadDocument(documentUrl, v) }

            // setOnClickListener makes a view clickable, so clickability is set after it to follow
            // the URL; an attachment without a URL leaves the layout neither clickable nor
            // focusable.
            layoutMain.isClickable = contentBlockAttachment.url != null
            layoutMain.isFocusable = layoutMain.isClickable
        }

        private fun downloadDocument(
            documentUrl: String,
            v: View
        ) {
            onClickDownloadFile.invoke(documentUrl)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ContentBlockAttachment>() {
        override fun areItemsTheSame(oldItem: ContentBlockAttachment, newItem: ContentBlockAttachment): Boolean {
            // Rows are matched by id, so an attachment that keeps its id but changes other fields
            // is rebound in place, because areContentsTheSame then compares with ==.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ContentBlockAttachment, newItem: ContentBlockAttachment): Boolean {
            return oldItem == newItem
        }
    }
}
