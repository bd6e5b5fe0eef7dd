/*
 * Shows the dialog's view as the content of an AppCompatDialog and reports each dismissal to an
 * optional listener.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatDialog
import com.mitanix.baseapp.ui.view.view.DialogButton

class MaterialDialog(
    context: Context,
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButton: DialogButton?,
    negativeButton: DialogButton?,
    @RawRes animation: Int,
    contentView: View?,
    onDismissListener: OnDismissListener?
) : AbstractDialog(title, message, positiveButton, negativeButton, animation, contentView) {

    override val dialog: Dialog = AppCompatDialog(context).apply {
        setContentView(createView(context))
        setCancelable(cancelable)
        // Runs on every dismissal: from a listener calling dismiss, or from back or an outside
        // touch when cancelable. A null listener is skipped.
        setOnDismissListener { onDismissListener?.onDismiss(this@MaterialDialog) }
    }
}
