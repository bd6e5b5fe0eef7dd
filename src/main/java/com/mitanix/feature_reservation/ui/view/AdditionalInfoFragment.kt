/*
 * Builds a reservation add-on form at runtime from the view model's field list, and marks invalid
 * answers when the view model emits an error event. renderFields clears the container and asks
 * createUiComponent for one view per field. Any child fields go into a hidden vertical layout
 * tagged with the parent's id, which a toggle shows or hides. Each edit writes the new value back
 * into its field object. validateFields later finds each field's view again through the same
 * parentId * 100 + id scheme, so view creation and validation must derive ids identically.
 */
package com.mitanix.feature_reservation.ui.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialogEditText
import com.mitanix.baseapp.ui.view.view.createDialogSpinner
import com.mitanix.baseapp.ui.view.view.createDialogSwitch
import com.mitanix.baseapp.ui.view.view.createDialogText
import com.mitanix.baseapp.ui.view.view.createDialogTextArea
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.AdditionalInfoFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import org.jetbrains.anko.dimen

class AdditionalInfoFragment :
    BaseSwpToolbarFragment<AdditionalInfoFragmentBinding, AdditionalInfoViewModel>(
        AdditionalInfoViewModel::class,
        R.layout.additional_info_fragment
    ) {


    override val analyticsScreenName = "Reservation_ItemDetail"

    override val toolbarTitleResId = R.string.reservation_label_oneMoreThing

    private fun createUiComponent(
        field: ReservationAddOnField,
        parentId: Int? = null
    ): View? {
        // Shared by every editable type: it stores the answer on the field object itself, so the
        // view model's list holds the current values. It also posts true to actionButtonEnabled on
        // any change, including a change back to empty.
        val onValueChanged: (newValue: Any?) -> Unit = {
            field.value = it
            viewModel.actionButtonEnabled.postValue(true)
        }
        // Child fields get an id derived from their parent's id to stay unique.
        val fieldId = parentId?.let { it * 100 + field.id } ?: field.id
        // Types not listed below yield null, and renderFields then adds nothing for that field.
        return when (field.type) {
            ReservationAddOnFieldType.TEXT -> {
                // Read-only: the label is rendered as markdown (a null label becomes an empty
                // string), and no change callback is attached.
                createDialogText(
                    requireContext(),
                    viewId = fieldId,
                    preFilledText = viewModel.markdown.toMarkdown(field.label ?: "")
                )
            }
            ReservationAddOnFieldType.TEXT_FIELD -> {
                createDialogEditText(
                    requireContext(),
                    viewId = fieldId,
                    hint = field.label,
                    inputType = 1,
                    onValueChangeCallback = onValueChanged
                )
            }
            ReservationAddOnFieldType.NUMBER_FIELD -> {
                createDialogEditText(
                    requireContext(),
                    viewId = fieldId,
                    hint = field.label,
                    inputType = 2,
                    onValueChangeCallback = onValueChanged
                )
            }
            ReservationAddOnFieldType.TEXT_AREA -> {
                createDialogTextArea(
                    requireContext(),
                    fieldId,
                    field.label,
                    null,
                    3,
                    onValueChanged
                )
            }
            ReservationAddOnFieldType.LISTBOX -> {
                // Options with a null label are dropped, and null options give an empty spinner
                // list.
                createDialogSpinner(
                    requireContext(),
                    viewId = fieldId,
                    hint = field.label,
                    itemList = field.options?.mapNotNull { it.label }.orEmpty().toMutableList(),
                    onValueChangeCallback = onValueChanged
                )
            }
            ReservationAddOnFieldType.TOGGLE -> {
                createDialogSwitch(
                    requireContext(),
                    viewId = fieldId,
                    text = field.label,
                    onValueChangeCallback = { tag, value ->
                        onValueChanged(value)
                        try {
                            // Shows the view whose tag equals the switch's tag only when the value
                            // is exactly true; false or null hides it.
                            binding.layoutAdditionalFields
                                .findViewWithTag<View>(tag)
                                ?.apply { setVisibleOrGone(value == true) }
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                )
            }
            else -> null
        }
    }


    /**
     * The argument is ignored. Validation checks the fixed info input, then every field the view
     * model reports, by looking up the view under its derived id. Views of other classes, or ids
     * with no view, are skipped.
     */
    private fun validateFields(it: Any?) {
        if (binding.inputAdditionalInfo.text.isNullOrBlank()) {
            binding.inputAdditionalInfo.error =
                getString(R.string.reservation_hint_typeYourAnswer)
        }
        viewModel.getAllAdditionalFields().forEach { field ->
            val fieldId = field.parentId?.let { it * 100 + field.id } ?: field.id

            val childView =
                binding.layoutAdditionalFields.findViewById<View>(fieldId)
            when (childView) {
                is TextInputEditText -> {
                    // A failed required check wins over the range check, and when both pass the
                    // error is cleared to null.
                    childView.error = when {
                        field.checkRequiredValidation() -> {
                            getString(R.string.global_error_emptyField)
                        }
                        field.checkNumberFieldMinMaxValidation() -> {
                            getString(
                                R.string.reservations_additional_fields_numberRangeError,
                                field.min,
                                field.max
                            )
                        }
                        else -> null
                    }
                }
                is SwitchMaterial -> {
                    // Only a stored value of exactly true passes, so an untouched switch with a
                    // null value fails. Each failing switch shows its own snack.
                    if (field.required == true && field.value != true) {
                        tintSwitch(childView)
                        viewModel.showSnack(R.string.global_error_emptyField)
                    }
                }
                is TextInputLayout -> {
                    // A null value becomes a null string and counts as blank.
                    if (field.required == true && field.value?.toString().isNullOrBlank()) {
                        childView.error = getString(R.string.global_error_emptyField)
                    }
                }
            }
        }
    }

    /**
     * The container is rebuilt from scratch on every emission, and a null list leaves it empty.
     */
    private fun renderFields(it: List<ReservationAddOnField>?) {
        binding.layoutAdditionalFields.removeAllViews()
        it?.forEach { field ->
            val view = createUiComponent(field)
            view?.let { binding.layoutAdditionalFields.addView(view) }

            val childFields = field.fields
            // Fields without children contribute only their own view.
            if (childFields.isNullOrEmpty()) return@forEach
            // The tag is the parent field's id, and the toggle callback finds this layout by that
            // tag. The layout starts gone, so children stay hidden until the switch turns on.
            val switchDependentLayout = LinearLayout(requireContext()).apply {
                tag = field.id
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
                setGone()
            }
            childFields.forEach { childField ->
                createUiComponent(childField, parentId = field.id)?.let {
                    // Child views fill the width and are indented by dimen_24 on the left.
                    it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(it.context.dimen(R.dimen.dimen_24), 0, 0, 0) }
                    switchDependentLayout.addView(it)
                }
            }
            // The layout is added directly after the parent's view, even if none of the children
            // produced a view.
            binding.layoutAdditionalFields.addView(switchDependentLayout)
        }
    }

    /**
     * Builds a thumb tint list that is red when unchecked and the signature colour when checked.
     * The first state entry that matches decides the colour.
     */
    private fun tintSwitch(view: SwitchMaterial) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbColors = intArrayOf(
            getColorCompat(R.color.color_info_red),
            getColorCompat(R.color.color_signature)
        )
        val thumbColorStateList = ColorStateList(states, thumbColors)
        val wrappedDrawable = DrawableCompat.wrap(view.thumbDrawable)
        DrawableCompat.setTintList(wrappedDrawable, thumbColorStateList)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on recreation.
        viewModel.errorEvent.observe(viewLifecycleOwner) { validateFields(it) }
        viewModel.fields.observe(viewLifecycleOwner) { renderFields(it) }
    }
}
