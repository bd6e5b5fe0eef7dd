package com.mitanix.baseapp.ui.view.view

import androidx.annotation.DrawableRes
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog

/**
 * A button of a MaterialDialog or BottomSheetMaterialDialog.
 */
class DialogButton(
    val title: String?,
    @DrawableRes val icon: Int,
    val onClickListener: AbstractDialog.OnClickListener
)
