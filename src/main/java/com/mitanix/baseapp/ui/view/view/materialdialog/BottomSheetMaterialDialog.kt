/*
 * Shows the dialog's view in the bottom sheet returned by the activity's createBottomSheet, and
 * applies the cancelable flag.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.RawRes
import com.mitanix.baseapp.ui.view.view.DialogButton
import com.mitanix.baseapp.ui.view.view.createBottomSheet

/**
 * The dialog as a bottom sheet, opened fully expanded.
 */
class BottomSheetMaterialDialog(
    activity: Activity,
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButton: DialogButton?,
    negativeButton: DialogButton?,
    @RawRes animation: Int,
    contentView: View?
) : AbstractDialog(title, message, positiveButton, negativeButton, animation, contentView) {

    /**
     * Built while this object is constructed. The superclass constructor has already stored the
     * title, buttons and content view, so createView sees them all.
     */
    override val dialog: Dialog = activity.createBottomSheet(createView(activity)).apply {
        setCancelable(cancelable)
    }
}
