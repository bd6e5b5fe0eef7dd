/*
 * Builds the dialog's vertical layout in code, in this order: an optional Lottie animation, the
 * title, the message, the caller's content view, then a row with the negative button before the
 * positive one. Subclasses supply the platform Dialog and put createView's result in it. show and
 * dismiss go straight to that dialog. A button click calls its DialogButton listener with this
 * object and the DialogInterface constant for its side. The click does not dismiss the dialog
 * itself.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.DialogButton

/**
 * A dialog with a title, a message, an optional content view and up to two buttons, each handing
 * the dialog to its listener with the button's `which` (android.content.DialogInterface.BUTTON_*).
 * [animation] names a raw Lottie animation resource, shown playing above the title; -111 (the
 * callers' default) or 0 for none.
 */
abstract class AbstractDialog(
    private val title: String?,
    private val message: String?,
    private val positiveButton: DialogButton?,
    private val negativeButton: DialogButton?,
    @RawRes val animation: Int,
    private val contentView: View?
) : DialogInterface {

    interface OnClickListener {
        fun onClick(dialogInterface: DialogInterface?, which: Int)
    }

    /**
     * Subclasses build this in their own initializer, calling createView, before show or dismiss
     * can use it.
     */
    protected abstract val dialog: Dialog

    fun show() = dialog.show()

    override fun dismiss() = dialog.dismiss()

    override fun getContentView(): View? = contentView

    protected fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16)
        setPadding(padding, padding, padding, padding)
        // -111 and 0 mean no animation. Any other value is loaded as a raw resource and starts
        // playing at once.
        this@AbstractDialog.animation.takeIf { it != -111 && it != 0 }?.let { addView(LottieAnimationView(context).apply { setAnimation(it); playAnimation() }) }
        title?.let { addView(TextView(context).apply { text = it; setTextAppearance(R.style.TextAppearance_Swp_Tag) }) }
        message?.let { addView(TextView(context).apply { text = it }) }
        // Added as given, so Android throws if the view already has a parent.
        contentView?.let { addView(it) }
        val buttons = LinearLayout(context)
        // Negative is added first, so it comes before positive in the row, which is horizontal by
        // LinearLayout's default.
        negativeButton?.let { buttons.addView(createButton(context, it, android.content.DialogInterface.BUTTON_NEGATIVE)) }
        positiveButton?.let { buttons.addView(createButton(context, it, android.content.DialogInterface.BUTTON_POSITIVE)) }
        addView(buttons)
    }

    private fun createButton(context: Context, button: DialogButton, which: Int) = MaterialButton(context).apply {
        text = button.title
        // An icon of 0 means no icon.
        if (button.icon != 0) setIconResource(button.icon)
        setOnClickListener { button.onClickListener.onClick(this@AbstractDialog, which) }
    }
}
