/*
 * Shows guests as cards with a photo or letter tile, a name, an email and an optional close or
 * check icon, shaped by constructor flags and callbacks. onCreateViewHolder decides the close
 * icon's visibility once per view. GuestViewHolder.bind then restyles each row from its guest and
 * from selectedGuestList, which the adapter owns and redraws in full when replaced.
 * onBindViewHolder afterwards sets click and focus state from whether an item listener exists.
 * Rows can also be found by the first character of a guest's id, to jump to a letter.
 */
package com.mitanix.feature_invite.ui.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.baseapp.ui.view.view.LetterTileDrawable
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R

import splitties.resources.color

class GuestAdapter(
    onItemClickListener: ((Guest) -> Unit)? = null,
    private val itemCenterGravity: Boolean = false,
    private val isSelectable: Boolean = false,
    private val onCloseButtonClickListener: ((Guest) -> Unit)? = null,
    var isContactIconClickable: Boolean = false
) : BaseSwpDiffListAdapter<Guest>(DiffCallback) {

    /**
     * Selection is not part of the list items, so a diff would miss a change to it, and the setter
     * rebinds every row instead.
     */
    var selectedGuestList: List<Guest> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override var onItemClickListener: ((Guest) -> Unit)? = onItemClickListener

    override fun onBindViewHolder(holder: BaseViewHolder<Guest>, position: Int) {
        super.onBindViewHolder(holder, position)
        when(holder) {
            is GuestViewHolder -> {
                // Rows are clickable and focusable only while an item listener is set, and this
                // runs after the holder has been bound.
                holder.itemView.isClickable = onItemClickListener != null
                holder.itemView.isFocusable = onItemClickListener != null
            }
            else -> {
                // Holders other than GuestViewHolder lose any click listener.
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Guest> {
        val view = parent.inflateLayout(R.layout.guest_list_item_view)
        // Runs once per inflated view, so the icon's visibility follows whether a close listener
        // was given at construction, not the guest being bound.
        view.findViewById<View>(R.id.imgClose).setVisibleOrGone(
            onCloseButtonClickListener != null
        )
        return GuestViewHolder(view)
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Every row reports one view type, the layout resource id.
     */
    override fun getItemViewType(position: Int): Int = R.layout.guest_list_item_view

    fun getItemOnPosition(position: Int): Guest = getItem(position)

    fun getItemPositionByInitialCharacter(initialCharacter: Char): Int {
        return currentList.run {
            // Matches on the first character of the id, not the name, and first() throws on an
            // empty id. For example, ids "Anna", "Bob", "Ben" and 'B' give 1, while 'C' gives -1.
            firstOrNull { it.id.first() == initialCharacter }?.let {
                indexOf(it)
            } ?: -1
        }
    }

    inner class SectionGuestViewHolder(
        view: View
    ) : BaseViewHolder<Guest>(view) {

        private val letterView: TextView = view.findViewById(R.id.txtInitialLetter)

        override fun bind(data: Guest) {
            // Shows the guest's whole id as the section text.
            letterView.text = data.id
        }
    }

    inner class GuestViewHolder(
        view: View
    ) : BaseViewHolder<Guest>(view) {

        private val card: MaterialCardView = view.findViewById(R.id.cardGuestItem)
        private val thumbnailView: ImageView = view.findViewById(R.id.imgUserThumbnail)
        private val nameView: TextView = view.findViewById(R.id.txtContactName)
        private val emailView: TextView = view.findViewById(R.id.txtContactEmail)
        private val closeView: ImageView = view.findViewById(R.id.imgClose)

        override fun bind(data: Guest) {
            // The first let returns Glide's target when a uri exists and null otherwise, and the
            // chained let uses that null to choose the letter tile.
            data.thumbnailUri?.let { uri ->
                Glide.with(thumbnailView.context)
                    .load(uri)
                    .optionalTransform(CenterCrop())
                    .optionalTransform(RoundedCorners(16))
                    .into(thumbnailView)
            }
                .let {
                    // Without a thumbnail, show a letter tile built from the contact details
                    if(it == null) {
                        // Cancels any earlier load into this recycled view, so a late image cannot
                        // replace the tile.
                        Glide.with(thumbnailView.context).clear(thumbnailView)
                        thumbnailView.setImageDrawable(
                            LetterTileDrawable(thumbnailView.context).also { drawable ->
                                safeLet(
                                    data.id,
                                    data.formatWholeName().ifBlank { data.email }
                                ) { id, name ->
                                    drawable.setIsCircular(true)
                                    // The tile is drawn from the whole name, or from the email
                                    // when the name is blank, and the id is also passed.
                                    drawable.setLetterAndColorFromContactDetails(
                                        name,
                                        id
                                    )
                                }
                            }
                        )
                    }
                }

            thumbnailView.setVisible()
            thumbnailView.run {
                // When the flag is off, the thumbnail's clickable state and listener are not
                // touched here.
                if(isContactIconClickable) {
                    isClickable = true
                    setOnClickListener {
                        openContactDetails(
                            this,
                            data
                        )
                    }
                }
            }
            // Centered layouts remove the listener set just above, so their thumbnails never open
            // contact details.
            if(itemCenterGravity) { thumbnailView.setOnClickListener(null) }
            nameView.text = data.formatWholeName()
            emailView.text = data.email
            // Empty fields are hidden. For example, a guest with only an email shows just the
            // email line.
            nameView.setVisibleOrGone(nameView.text.isNotBlank())
            emailView.setVisibleOrGone(emailView.text.isNotBlank())
            // With no close listener the icon was made gone at creation, so no click is wired to
            // it.
            if (onCloseButtonClickListener != null) {
                closeView.setOnClickListener {
                    invokeCloseClick(
                        data
                    )
                }
            }
            // The listener is read once, so the click lambda calls the listener that was set at
            // bind time.
            val listener = onItemClickListener
            if (listener != null) {
                itemView.setOnClickListener { invokeItemClick(listener, data) }
            }
            if(isSelectable) {
                // Selection is matched by id rather than full equality, so an updated copy of a
                // guest still shows as selected.
                selectedGuestList.firstOrNull { it.id == data.id }?.let {
                    val selectColor: Int = R.color.color_signature
                    card.setCardBackgroundColor(card.context.getColor(R.color.color_white))
                    nameView.setTextColor(nameView.context.color(selectColor))
                    emailView.setTextColor(emailView.context.color(selectColor))
                    closeView.run {
                        setImageResource(R.drawable.ic_check_mark)
                        imageTintList = ColorStateList.valueOf(
                            context.getColor(selectColor)
                        )
                        setOnClickListener(null)
                        background = null
                        isClickable = false
                        setVisible()
                    }
                    // Ends bind here so the unselected styling below does not overwrite the
                    // selected look.
                    return
                }
                // Unselected rows reset colors and hide the close icon. This also undoes selected
                // styling left on a recycled holder, even when a close listener exists.
                val defaultColor: Int = R.color.color_text
                nameView.setTextColor(nameView.context.color(defaultColor))
                emailView.setTextColor(emailView.context.color(defaultColor))
                card.setCardBackgroundColor(card.context.getColor(R.color.color_transparent))
                closeView.setGone()
            }
        }

        private fun openContactDetails(
            imageView: ImageView,
            data: Guest,
        ) {
            val context = imageView.context
            val intent = Intent(Intent.ACTION_VIEW)
                .apply { setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, data.id)) }
            context.startActivity(intent)
        }

        private fun invokeCloseClick(
            data: Guest,
        ) {
            // Does nothing if no close listener was given.
            onCloseButtonClickListener?.invoke(data)
        }

        private fun invokeItemClick(
            listener: (Guest) -> Unit,
            data: Guest
        ) { listener.invoke(data) }

    }

    object DiffCallback : DiffUtil.ItemCallback<Guest>() {
        /**
         * Rows are matched by id, and a row is rebound when any field compared by Guest's equals
         * differs.
         */
        override fun areItemsTheSame(oldItem: Guest, newItem: Guest) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Guest, newItem: Guest) = oldItem == newItem
    }
}
