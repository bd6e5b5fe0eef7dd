/*
 * Renders a single access message as a coloured card with its text and state icon, an optional
 * action button and an optional close button. The first element of the content list supplies the
 * message, and its state picks both the background colour and the leading icon. Clicks on the
 * button or anywhere on the card run the first action's callback, while the close button runs the
 * message's close callback.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

import org.jetbrains.anko.backgroundColorResource

class MessageWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val cardView: MaterialCardView = item as MaterialCardView
    private val backgroundLayout: FrameLayout = item.findViewById(R.id.layoutBackground)
    private val messageView: TextView = item.findViewById(R.id.txtMessage)
    private val actionButton: MaterialButton = item.findViewById(R.id.txtAction)
    private val closeButton: ImageView = item.findViewById(R.id.imgCloseButton)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: OnHeaderClickListener) {
        // Requires a non-empty list whose first element is a MessageItem: an empty list makes
        // first() throw, and any other element type fails the cast.
        val message = (data.first() as WidgetContent.MessageItem).value
        // Only the first action is used, both here for the button and below for the card click. A
        // null or empty action list hides the button and clears its listener.
        message.actions?.firstOrNull()?.let { action ->
            actionButton.apply {
                setText(action.actionMessageResId)
                action.iconDrawableRes?.let { iconRes ->
                    val drawable = ContextCompat.getDrawable(context, iconRes)
                    // The icon goes on the start or end side only when iconGravity is exactly
                    // Gravity.START or Gravity.END; any other value leaves both sides empty.
                    val start = if (action.iconGravity == Gravity.START) drawable else null
                    val end = if (action.iconGravity == Gravity.END) drawable else null
                    setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)
                }
                setVisible()
                setOnClickListener { onActionClicked(action, it) }
            }
        } ?: actionButton.apply {
            setVisibleOrGone(false)
            setOnClickListener(null)
        }
        closeButton.apply {
            // The close button is hidden when there is no close action, but its listener is still
            // set; the safe call in onCloseClicked makes a null closeAction do nothing.
            setVisibleOrGone(message.closeAction != null)
            setOnClickListener { onCloseClicked(message, it) }
        }
        // The card uses the same first action as the button. Without actions the card listener is
        // cleared, so a recycled holder keeps no callback from an earlier message.
        message.actions?.firstOrNull()?.let { action ->
            cardView.setOnClickListener { onCardClicked(action, it) }
        } ?: cardView.setOnClickListener(null)
        // Both when expressions list only ERROR and WARNING with no else branch, so these two must
        // cover every state value for the expressions to compile.
        val backgroundColor = when (message.state) {
            AccessMessageRepository.ActionMessageState.ERROR -> R.color.color_info_red
            AccessMessageRepository.ActionMessageState.WARNING -> R.color.color_info_orange
        }
        backgroundLayout.backgroundColorResource = backgroundColor
        val imageDrawable = when (message.state) {
            AccessMessageRepository.ActionMessageState.ERROR -> R.drawable.ic_warning
            AccessMessageRepository.ActionMessageState.WARNING -> R.drawable.ic_community
        }.let { imageRes ->
            ContextCompat.getDrawable(messageView.context, imageRes)
        }
        // When messageResId is null, the text view keeps whatever text it already had.
        message.messageResId?.let { actionMessageResId ->
            messageView.setText(actionMessageResId)
        }
        messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(imageDrawable, null, null, null)
    }

    private fun onActionClicked(action: MessageAction, it: View?) {
        action.action.invoke()
    }

    private fun onCloseClicked(message: Message, it: View?) {
        message.closeAction?.invoke()
    }

    private fun onCardClicked(safeAction: MessageAction, it: View) {
        safeAction.action.invoke()
    }
}
