/*
 * Shows a plastic access card with the user's photo, company image, name, card number and
 * activation date, plus a menu of card actions. A tap on the more-actions button asks the view
 * model to show the menu, and the `bottomSheetVisible` LiveData then shows or dismisses one
 * `BottomSheetDialog` made per view. Its mark-as-lost item opens a yes/no confirmation, and "yes"
 * marks the card lost and then closes this fragment. Subclasses can replace the card setup and the
 * menu dialog.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.AccessCardDialogFragmentBinding
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import splitties.resources.color

open class PlasticCardDialogFragment : BaseAccessCardDialogFragment<AccessCardDialogFragmentBinding>(R.layout.access_card_dialog_fragment) {

    /**
     * Used as the background of the report-issue card.
     */
    override var backgroundColorResId = R.color.color_primary_5_background

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(BaseSwpFragment) { setupTransitionAnimation() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::dismissOnClick)
        binding.cardReportIssue.setCardBackgroundColor(getColorCompat(backgroundColorResId))

        // Only the first value of the pair is used, and the image is loaded inside `uiWork`.
        viewModel.loadUserPhotoUrl { (userPhotoUrl, _) ->
            uiWork {
                binding.imgUserPhoto.loadImage(
                    userPhotoUrl,
                    ImageCropModes.RESIZE,
                    2f,
                    2f,
                    ImagePlaceholderType.USER to binding.imgPhotoPlaceholder,
                    BuildingConfig.isSlGreenAppFamily
                )
            }
        }

        // Any missing link in the user, company or image chain passes null as the image source.
        binding.imgBuildingIcon.loadImage(viewModel.signedInUser.value?.company?.image?.thumbnailPattern) {}
        binding.txtUsername.text = viewModel.signedInUser.value?.formattedUserTitle

        setupAccessCard()
        // The in-layout bottom sheet always starts hidden, whatever state the layout gave it.
        changeBottomSheetState(false)
        binding.btnMoreActions.setOnClickListener(::showBottomSheetOnClick)

        // The dialog is built once per view, so every LiveData emission shows or dismisses this
        // same instance.
        val createdBottomSheetDialog = createBottomSheetCardDialog()
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner) { setBottomSheetVisible(createdBottomSheetDialog, it) }
    }

    open fun createBottomSheetCardDialog(): BottomSheetDialog {
        val dialogContent = layoutInflater.inflate(R.layout.layout_bottom_sheet_plastic_card, null)
        return requireActivity().createBottomSheet(dialogContent).apply {
            // The `!!` throws if the inflated layout has no `txtMarkAsLost` view.
            findViewById<View>(R.id.txtMarkAsLost)!!.setOnClickListener(::showMarkAsLostConfirm)
        }
    }

    private fun showMarkAsLostConfirm(v: View) {
        // Asks the view model to hide the actions menu before the confirmation opens.
        viewModel.onHideBottomSheet()
        requireActivity().createBottomSheetDialog(
            getString(R.string.access_detail_button_markAsLost_card_confirm),
            null,
            true,
            -111,
            Triple(getString(R.string.global_action_yes), R.drawable.ic_check_mark, {
                // The fragment is dismissed only when `markCardAsLost` calls back; "no" runs an
                // empty action.
                viewModel.markCardAsLost {
                    dismiss()
                }
            }),
            Triple(getString(R.string.global_action_no), R.drawable.ic_close, { })
        ).show()
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun setBottomSheetVisible(createdBottomSheetDialog: BottomSheetDialog, isVisible: Boolean?) {
        // A null emission is treated like false and dismisses the dialog.
        if (isVisible == true) {
            createdBottomSheetDialog.show()
        } else {
            createdBottomSheetDialog.dismiss()
        }
    }

    // Without an argument the sheet toggles between hidden and expanded
    fun changeBottomSheetState(expand: Boolean? = null) {
        BottomSheetBehavior.from(binding.bottomSheet).state = when (expand) {
            true -> BottomSheetBehavior.STATE_EXPANDED
            false -> BottomSheetBehavior.STATE_HIDDEN
            // Only a HIDDEN sheet expands; any other state, such as collapsed or expanded, becomes
            // HIDDEN.
            null -> if (BottomSheetBehavior.from(binding.bottomSheet).state == BottomSheetBehavior.STATE_HIDDEN) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    open fun setupAccessCard() {
        // Plastic cards use the dark text color, so the close icon also comes out non-white.
        updateTextColorsOnCard(R.color.color_second_4_text)

        with(binding) {
            // Wireless icon, state text and recheck button are gone for plastic cards.
            listOf(imgWireless, txtState, btnRecheckCard).forEach { v -> v.setGone() }
            // The card number shows only when `accessCardState` has a value and the plastic card
            // has a number; otherwise the text is set to null.
            txtCardId.text = viewModel.accessCardState.value?.let { viewModel.plasticCard?.cardNumber?.let { id -> requireContext().getString(R.string.access_plastic_card_card_number, id)} }
            // With no `createdAt`, the current time is printed, so the activation date reads as
            // today.
            txtCardDescription.text = requireContext().getString(R.string.access_card_activation_date, DateTimeFormat.mediumDate().print(viewModel.plasticCard?.createdAt ?: DateTime()))
            dialogTitle.setText(R.string.access_plastic_card_title)
        }
    }

    fun updateTextColorsOnCard(@ColorRes cardTextColorResId: Int = R.color.color_white) {
        with(binding) {
            val labels = listOf(dialogTitle, txtUsername, txtCardId, txtCardDescription)
            btnMoreActions.setTextColor(btnMoreActions.context.color(cardTextColorResId))
            // The icon is chosen by exact resource id: only `color_white` selects the white close
            // icon, and any other color gets the default one.
            toolbar.setNavigationIcon(if (cardTextColorResId == R.color.color_white) R.drawable.ic_close_white else R.drawable.ic_close)
            labels.forEach { l -> l.setTextColor(l.context.color(cardTextColorResId)) }
        }
    }

    private fun showBottomSheetOnClick(v: View) {
        viewModel.onShowBottomSheet()
    }
}
