/*
 * Shows license plates as pages in a ViewPager2 with a dot indicator and keeps all state in
 * ParkingViewModel. Page changes write the selected plate into the view model, and taps on a plate
 * go to viewModel.onItemClick. The bottomSheetVisible LiveData shows or hides an action sheet
 * whose set-default, edit and delete entries act on that selected plate. The plate list LiveData
 * feeds the adapter and can jump once to a preselected plate. The page callback is registered in
 * onViewCreated and removed in onDestroyView.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.LicensePlateDialogFragmentBinding
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel

class LicensePlateDialogFragment :
    BaseDialogFragment<LicensePlateDialogFragmentBinding, ParkingViewModel>(
        ParkingViewModel::class,
        R.layout.license_plate_dialog_fragment,
    ) {
    override var backgroundColorResId: Int = R.color.color_parking_blue

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onNavigateBackClick)
        binding.viewPagerLicensePlates.registerOnPageChangeCallback(pageChangeCallback)
        binding.btnAddAnotherLicensePlate.setOnClickListener(::onAddAnotherLicensePlateClick)
        binding.btnReportIssue.setOnClickListener(::onReportIssueClick)

        // The owner title is read once when the adapter is built, so a later change to
        // signedInUser does not reach this adapter.
        binding.viewPagerLicensePlates.adapter =
            LicensePlatePagerAdapter(
                carOwnerUsername = viewModel.signedInUser.value?.formattedUserTitle,
                onLicensePlateClickCallback = { viewModel.onItemClick(it) },
            )
        binding.wormDotsIndicator.setViewPager2(binding.viewPagerLicensePlates)

        viewModel.licensePlateList.observe(
            viewLifecycleOwner,
            ::onLicensePlatesChanged,
        )

        // The sheet is built once per view and reused, so its click listeners are attached a
        // single time. The observer below only shows or dismisses it.
        val createdBottomSheetDialog = createBottomSheetDialog()

        viewModel.bottomSheetVisible.observe(
            viewLifecycleOwner,
        ) { createdBottomSheetDialog.onBottomSheetVisibilityChanged(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so the callback, which reads viewModel and
        // can call dismiss, stays on the pager only while the view exists.
        binding.viewPagerLicensePlates.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun onNavigateBackClick(clickedView: View?) {
        dismiss()
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // A null or empty list closes the dialog. Otherwise the plate at the selected page
            // becomes viewModel.selectedLicensePlateItem, which edit and set-default rely on. For
            // example, with three plates, selecting page 2 stores the third plate.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (viewModel.licensePlateList.value.isNullOrEmpty()) {
                    dismiss()
                } else {
                    viewModel.licensePlateList.value?.get(position)?.let {
                        viewModel.selectedLicensePlateItem = it
                    }
                }
            }
        }

    private fun onReportIssueClick(clickedView: View?) {
        requireActivity().runOnUiThread {
            // The building name fills the format argument of the mail subject string.
            requireActivity().sendEmailIntent(
                mailAddress = getString(R.string.about_app_feedback_mail),
                subject =
                    getString(
                        R.string.access_card_detail_report_issue_mail_subject,
                        BuildingConfig.buildingName,
                    ),
            )
        }
    }

    private fun onAddAnotherLicensePlateClick(addAnotherLicensePlateClick: View?) {
        viewModel.navigateToAddLicensePlateDialog()
    }

    /**
     * submitList diffs the new list against the current one. The commit callback then calls
     * notifyDataSetChanged, so every page rebinds even when DiffUtil finds the contents unchanged.
     */
    private fun onLicensePlatesChanged(licensePlates: List<LicensePlate>) {
        val licensePlateAdapter: LicensePlatePagerAdapter =
            binding.viewPagerLicensePlates.adapter as LicensePlatePagerAdapter
        licensePlateAdapter.submitList(licensePlates) {
            licensePlateAdapter.refreshAdapter()
        }

        // Jump to the preselected plate once, then clear the preselection
        viewModel.preselectedLicensePlateId?.let { id ->
            licensePlateAdapter.currentList
                .indexOfFirst {
                    it.uuid == id
                }.also { index ->
                    binding.viewPagerLicensePlates.currentItem = index
                    viewModel.preselectedLicensePlateId = null
                }
        }

        // The dots show only with two or more plates, so a single plate hides the indicator with
        // GONE.
        binding.wormDotsIndicator.setVisibleOrGone(licensePlates.size > 1)
    }

    private fun LicensePlatePagerAdapter.refreshAdapter() {
        notifyDataSetChanged()
    }

    private fun createBottomSheetDialog(): BottomSheetDialog {
        // Inflated with a null parent because the sheet supplies its own container.
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_license_plate, null)

        // The !! calls require the layout to contain all three ids, or building the sheet throws.
        return requireActivity().createBottomSheet(bottomSheetView).apply {
            findViewById<View>(R.id.txtSetPlateAsDefault)!!.setOnClickListener(::onSetAsDefaultClick)
            findViewById<View>(R.id.txtEditLicensePlate)!!.setOnClickListener(::onEditLicensePlateClick)
            findViewById<View>(R.id.txtDeleteLicensePlate)!!.setOnClickListener(::showDeleteConfirmation)
        }
    }

    /**
     * Hides the action sheet first, then asks for confirmation. Only the positive button calls the
     * delete action, and the negative button's action is empty.
     */
    private fun showDeleteConfirmation(view: View) {
        viewModel.onHideBottomSheet()
        requireActivity().createBottomSheetDialog(
            title = getString(R.string.parking_profile_license_plate_delete),
            message = null,
            cancelable = true,
            animationResId = R.raw.lottie_delete_anim,
            positiveButton =
                Triple(
                    getString(R.string.global_action_delete),
                    R.drawable.ic_delete,
                ) { viewModel.onDeleteLicensePlateClicked() },
            negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close) {},
        ).show()
    }

    private fun onSetAsDefaultClick(view: View) {
        // Hiding goes through the view model, which reaches the sheet through bottomSheetVisible
        // and dismisses it.
        viewModel.onHideBottomSheet()
        viewModel.onSetAsDefaultLicensePlateClicked()
    }

    private fun onEditLicensePlateClick(view: View) {
        viewModel.onHideBottomSheet()
        // Edit reuses the add-plate navigation and passes the plate the pager last selected.
        viewModel.navigateToAddLicensePlateDialog(viewModel.selectedLicensePlateItem)
    }

    private fun BottomSheetDialog.onBottomSheetVisibilityChanged(show: Boolean?) {
        // Only true shows the sheet, while false or null dismisses it.
        if (show == true) {
            show()
        } else {
            dismiss()
        }
    }
}
