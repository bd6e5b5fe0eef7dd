/*
 * Shows a guide's attachments as rows that display the file name and hide the description line.
 * The rows come from a diff-based list adapter keyed on the attachment id. Binding a row wires a
 * tap that passes the attachment's file URL to the callback given to the constructor, and only
 * rows whose file has a URL are left clickable.
 */
package com.mitanix.feature_about.ui.adapter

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
import com.mitanix.component_about.domain.entity.GuideAttachment
import com.mitanix.feature_about.R

/**
 * The callback is a var, so it can be swapped after creation; each row listener reads it when the
 * tap happens, not when the row is bound.
 */
class GuideAttachmentAdapter(var onClickDownloadFile: (documentUrl: String) -> Unit) :
    BaseDiffListAdapter<GuideAttachment, GuideAttachmentAdapter.GuideAttachmentViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: GuideAttachmentViewHolder, position: Int) {
        // The whole item view's clickability follows the base adapter's onItemClickListener, which
        // is separate from the mainLayout tap set up in bind.
        holder.itemView.isClickable = onItemClickListener != null
        holder.itemView.isFocusable = onItemClickListener != null

        val pr = getItem(position)
        holder.bind(pr)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GuideAttachmentViewHolder =
        GuideAttachmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.about_document_item_view, parent, false)
        )

    inner class GuideAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainLayout)
        private val nameText: TextView = itemView.findViewById(R.id.txtName)
        private val descriptionText: TextView = itemView.findViewById(R.id.txtDescription)

        @SuppressLint("SetTextI18n")
        fun bind(guideAttachment: GuideAttachment) {
            nameText.text = guideAttachment.fileName
            descriptionText.setGone()
            // The listener captures this item's URL, so a tap reports the URL of the row as it was
            // last bound.
            guideAttachment.fileId?.url?.let { documentUrl ->
                mainLayout.setOnClickListener {
                    onClickDownloadFile(documentUrl)
                }
            }

            // These lines must come after setOnClickListener, because setting a listener makes the
            // view clickable; here clickability is turned off again when the file has no URL.
            mainLayout.isClickable = guideAttachment.fileId?.url != null
            mainLayout.isFocusable = guideAttachment.fileId?.url != null
        }
    }

    /**
     * Rows match by id, and their contents are compared with equals, so any difference equals
     * detects causes a rebind.
     */
    object DiffCallback : DiffUtil.ItemCallback<GuideAttachment>() {
        override fun areItemsTheSame(
            oldItem: GuideAttachment, newItem: GuideAttachment
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: GuideAttachment, newItem: GuideAttachment
        ): Boolean = oldItem == newItem

    }

}
