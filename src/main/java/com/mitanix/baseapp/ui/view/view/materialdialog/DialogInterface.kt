package com.mitanix.baseapp.ui.view.view.materialdialog

/**
 * The open dialog, as its button listeners see it.
 */
interface DialogInterface {
    fun dismiss()

    /** The view the dialog was given to show under its message, if any. */
    fun getContentView(): android.view.View?
}
