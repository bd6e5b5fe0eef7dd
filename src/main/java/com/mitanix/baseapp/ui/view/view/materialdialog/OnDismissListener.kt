/*
 * Receives the dialog that closed, as its DialogInterface.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

interface OnDismissListener {
    fun onDismiss(dialogInterface: DialogInterface)
}
