/*
 * Builds Material dialogs and the form fields shown inside them. The bottom-sheet helper rounds
 * the sheet's top corners and expands it on show. The two dialog builders turn (label, Int,
 * action) triples into DialogButton click listeners for BottomSheetMaterialDialog and
 * MaterialDialog. Each field factory inflates its layout, sends the hint through setupHint, and
 * gives the inner input view the caller's viewId. Where a callback is given, it also adds a
 * listener that clears that field's error and passes on the new value.
 */
package com.mitanix.baseapp.ui.view.view

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.RawRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.BottomSheetMaterialDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.baseapp.ui.view.view.materialdialog.MaterialDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.OnDismissListener

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

/**
 * Only works on a BottomSheetDialog whose design_bottom_sheet container can be found: the cast and
 * the !! throw otherwise. Setting STATE_EXPANDED makes the sheet open at full height instead of
 * its collapsed peek height.
 */
private fun android.content.DialogInterface.expandBottomSheet() {
    val bottomSheet: FrameLayout = (this as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
}

fun Activity.createBottomSheet(contentView: View): BottomSheetDialog {
    return BottomSheetDialog(this, R.style.Swp_BottomSheetDialog).apply {
        setContentView(contentView)
        setCancelable(true)
        contentView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is taller than the view by topRadius, so its bottom corners fall
                // outside the view and only the top two show as rounded. For example, with a 400px
                // view and a 16px radius the rect runs from 0 to 416.
                val topRadius = resources.getDimension(R.dimen.dimen_16)
                outline.setRoundRect(0, 0, view.width, view.height + topRadius.toInt(), topRadius)
            }
        }
        // Without clipping, the outline would only shape the shadow and the content would still
        // draw square corners.
        contentView.clipToOutline = true
        // The listener runs on every show, so a sheet that is shown again also reopens fully
        // expanded.
        setOnShowListener { it.expandBottomSheet() }
    }
}

/**
 * Each button triple is passed to DialogButton as label, its Int and the action. The default
 * animation id is handed to the dialog unchanged.
 */
fun Activity.createBottomSheetDialog(
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = false,
    @RawRes animationResId: Int = -111,
    positiveButton: Triple<String?, Int, () -> Unit>? = null,
    negativeButton: Triple<String?, Int, () -> Unit>? = null,
    contentView: View? = null
) = BottomSheetMaterialDialog(
    activity = this,
    title = title,
    message = message,
    cancelable = cancelable,
    positiveButton = if (positiveButton != null) DialogButton(
        positiveButton.first,
        positiveButton.second,
        object : AbstractDialog.OnClickListener {
            // The action runs first and the dialog is then dismissed, so the action never has to
            // close the dialog itself. A null interface only skips the dismiss.
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                positiveButton.third.invoke()
                dialogInterface?.dismiss()
            }
        }) else null,
    negativeButton = if (negativeButton != null) DialogButton(
        negativeButton.first,
        negativeButton.second,
        object : AbstractDialog.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                negativeButton.third.invoke()
                dialogInterface?.dismiss()
            }
        }) else null,
    animation = animationResId,
    contentView = contentView
)

/**
 * Unlike createBottomSheetDialog, these buttons do not dismiss the dialog. Each action receives
 * the DialogInterface and decides whether to close it.
 */
fun Context.createDialog(
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = false,
    @RawRes animationResId: Int = -111,
    positiveButton: Triple<String?, Int, (DialogInterface?) -> Unit?>? = null,
    negativeButton: Triple<String?, Int, (DialogInterface?) -> Unit?>? = null,
    contentView: View? = null,
    onDismissListener: OnDismissListener? = null
) = MaterialDialog(
    context = this,
    title = title,
    message = message,
    cancelable = cancelable,
    positiveButton = if (positiveButton != null) DialogButton(
        positiveButton.first,
        positiveButton.second,
        object : AbstractDialog.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                positiveButton.third.invoke(dialogInterface)
            }
        }) else null,
    negativeButton = if (negativeButton != null) DialogButton(
        negativeButton.first,
        negativeButton.second,
        object : AbstractDialog.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                negativeButton.third.invoke(dialogInterface)
            }
        }) else null,
    animation = animationResId,
    contentView = contentView,
    onDismissListener = onDismissListener)

/**
 * Inflating with a null parent means the layout's root gets no parent layout params here. Only the
 * inner TextView takes viewId, not the returned root.
 */
fun createDialogText(
    context: Context,
    @IdRes viewId: Int,
    preFilledText: Spanned? = null
): View = LayoutInflater.from(context).inflate(R.layout.layout_text, null).apply {
    findViewById<TextView>(R.id.textView).apply {
        id = viewId
        text = preFilledText
    }
}

/**
 * setLines fixes the box at lineAmount rows; with the default of 1 it behaves like a single-line
 * field.
 */
fun createDialogTextArea(
    context: Context,
    @IdRes viewId: Int,
    hint: String?,
    preFilledText: String? = null,
    lineAmount: Int = 1,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View = LayoutInflater.from(context).inflate(R.layout.layout_text_area, null).apply {
    setupHint(hint)
    findViewById<TextInputEditText>(R.id.editText).apply {
        id = viewId
        setText(preFilledText)
        setLines(lineAmount)
        if (onValueChangeCallback != null) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each keystroke clears any error shown on the edit text before the callback runs.
                // The callback is typed Any but always receives a String here.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@apply.error = null
                    onValueChangeCallback("$s")
                }

            })
        }
    }
}

/**
 * The default inputType is passed on as given.
 */
fun createDialogEditText(
    context: Context,
    @IdRes viewId: Int,
    hint: String?,
    preFilledText: String? = null,
    inputType: Int = 96,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View = LayoutInflater.from(context).inflate(R.layout.layout_edit_text, null).apply {
    setupHint(hint)
    findViewById<TextInputEditText>(R.id.editText).apply {
        id = viewId
        this.inputType = inputType
        setText(preFilledText)
        // Only an inputType exactly equal to TYPE_CLASS_NUMBER gets the 12-character cap; any
        // value combining it with flags has no cap. The filter is set after setText, so pre-filled
        // text longer than 12 characters is not cut.
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            filters = arrayOf(InputFilter.LengthFilter(12))
        }
        if (onValueChangeCallback != null) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@apply.error = null
                    onValueChangeCallback("$s")
                }

            })
        }
    }
}

/**
 * Unlike the text fields, this spinner passes the selected index to the callback as a one-element
 * array rather than the chosen string.
 */
fun createDialogSpinner(
    context: Context,
    @IdRes viewId: Int,
    itemList: MutableList<String>,
    hint: String?,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View = LayoutInflater.from(context).inflate(R.layout.layout_spinner, null).apply spinnerLayout@{
    setupHint(hint)
    findViewById<MaterialAutoCompleteTextView>(R.id.autoCompleteSpinner).apply {
        setAdapter(ArrayAdapter(context, R.layout.spinner_item, R.id.spinnerItem, itemList))
        if (onValueChangeCallback != null) {
            // The listener is only installed when a callback exists. It writes the chosen item
            // without filtering (false), so the dropdown list is not narrowed by the new text.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                this.setText(itemList[position], false)
                onValueChangeCallback(arrayOf(position))
                // The spinner layout carries viewId once it has been set below
                this@spinnerLayout.findViewById<TextInputLayout>(viewId).error = null
            }
        }
    }
    // This must run after setupHint, because setupHint finds the layout by R.id.spinner. Renaming
    // it first would leave the hint unset.
    findViewById<TextInputLayout>(R.id.spinner).id = viewId
}

/**
 * The root of layout_switch must itself be a SwitchMaterial, or the cast throws.
 */
fun createDialogSwitch(
    context: Context,
    @IdRes viewId: Int,
    text: String?,
    onValueChangeCallback: ((Int?, Any) -> Unit)? = null
): SwitchMaterial =
        (LayoutInflater.from(context).inflate(R.layout.layout_switch, null) as SwitchMaterial).apply {
            id = viewId
            setText(text)
            if (onValueChangeCallback != null) {
                // The callback gets the switch's id, which is viewId after the line above,
                // together with the Boolean checked state.
                onCheckedChange { buttonView, isChecked ->
                    this@apply.error = null
                    onValueChangeCallback(buttonView?.id, isChecked)
                }
            }
        }

/**
 * Works on any field layout: each lookup is skipped when the view is missing or has another type,
 * so the same code serves the spinner and the text layouts.
 */
fun View.setupHint(hint: String?) {
    // A null hint counts as length 0. A 41-character hint becomes the floating hint, while one of
    // 42 or more is shown in the separate TextView and the field gets a generic prompt instead.
    if (hint?.length ?: 0 < 42) {
        findViewById<View>(R.id.txtExternalHint)?.also {
            (it as? TextView)?.setGone()
        }
        findViewById<View>(R.id.spinner)?.also { (it as? TextInputLayout)?.hint = hint }
        findViewById<View>(R.id.inputLayout)?.also { (it as? TextInputLayout)?.hint = hint }
    } else {
        findViewById<View>(R.id.txtExternalHint)?.also {
            (it as? TextView)?.apply {
                text = hint
                setVisible()
            }
        }
        findViewById<View>(R.id.spinner)?.also { (it as? TextInputLayout)?.hint = context.getString(R.string.reservation_hint_typeYourAnswer) }
        findViewById<View>(R.id.inputLayout)?.also { (it as? TextInputLayout)?.hint = context.getString(R.string.reservation_hint_typeYourAnswer) }
    }
}
