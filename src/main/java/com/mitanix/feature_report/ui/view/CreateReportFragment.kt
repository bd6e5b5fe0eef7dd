/*
 * Runs the report-creation screen by binding a view model's LiveData to two chip groups, a photo
 * strip and a description field, and by sending user input back to it. When a locations list
 * arrives, the building chips are rebuilt and one is checked. Checking a chip posts its tag as the
 * selected building id, and that id's observer then rebuilds the location chips for that building.
 * Photos come in through the taken-image callback and leave through the adapter and bottom-sheet
 * callbacks. In onViewCreated, observers are registered first, then listeners, then the recycler
 * view.
 */
package com.mitanix.feature_report.ui.view

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.component_gallery.ui.adapter.SmallGalleryAdapter
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.feature_report.R
import com.mitanix.feature_report.databinding.CreateReportFragmentBinding
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel

class CreateReportFragment :
    BaseSwpToolbarFragment<CreateReportFragmentBinding, CreateReportViewModel>(
        CreateReportViewModel::class,
        R.layout.create_report_fragment
    ) {

    override val analyticsScreenName: String? = null
    override val showOfflineScreenBottomPadding: Boolean = true
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.REPORT
    override val onLoginClickedCallback: () -> Unit = { viewModel.onClickLogInNow() }
    override val onRequestVerificationClickedCallback: () -> Unit =
        { viewModel.onClickRequestVerification() }
    override val toolbarTitleResId: Int = R.string.report_label_report
    override val cropTakenImage: Boolean = false

    /**
     * The view model receives only the Uri's string form, never the Uri itself.
     */
    override var takenImageCallback: ((Uri) -> Unit)? =
        { viewModel.onPhotoAdded(it.toString()) }

    /**
     * The adapter is built with the fragment rather than the view, so it is reused if the view is
     * recreated; its items come only from the images observer.
     */
    private val galleryAdapter = SmallGalleryAdapter(
        onItemClick = {
            viewModel.onClickPhoto(it)
        },
        onDeleteItemClick = {
            viewModel.onClickDeletePhoto(it)
        }
    )

    /**
     * The `!!` lookups mean the inflated sheet layout must contain both ids, or building the
     * dialog throws.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog = requireActivity().createBottomSheet(
        layoutInflater.inflate(R.layout.layout_bottom_sheet_photo, null)
    ).apply {
        findViewById<View>(R.id.txtShowImage)!!
            .setOnClickListener {
                // The gallery dialog opens only when a gallery image is selected and is given the
                // full current image list; the sheet is hidden through the view model either way.
                viewModel.selectedGalleryImage?.let {
                    this@CreateReportFragment.showGalleryDialog(
                        childFragmentManager,
                        it,
                        viewModel.images.value
                    )
                }
                viewModel.onHideBottomSheet()
            }

        findViewById<View>(R.id.txtDeleteImage)!!
            .setOnClickListener {
                viewModel.onClickDeletePhoto()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
        setupRecyclerView()

        requireView().findViewById<View>(R.id.btnAddPhoto)
            .setOnClickListener {
                galleryBottomSheetDialog.show()
            }
    }

    /**
     * Chips are matched by tag. For example, with chips tagged 5 and 9 and a selected id of 9, the
     * second chip is checked; with a selected id of null or 7, the first is. Checking a chip fires
     * the checked-state listener, which posts that chip's tag back. The fallback cast assumes the
     * first child is a Chip.
     */
    private fun selectBuildingChip() {
        if (binding.chipGroupBuilding.childCount > 0) {
            // Checks the chip of the selected building, or the first chip if none matches
            (binding.chipGroupBuilding
                .children
                .firstOrNull {
                    it.tag == viewModel.selectedBuildingId.value
                } as? Chip
                ?: binding.chipGroupBuilding.getChildAt(0) as Chip)
                .isChecked = true
        }
    }

    private fun selectLocationChip() {
        if (binding.chipGroupLocation.childCount > 0) {
            // Checks the chip of the selected location, or the first chip if none matches
            (binding.chipGroupLocation
                .children
                .firstOrNull {
                    it.tag == viewModel.selectedLocationId.value
                } as? Chip
                ?: binding.chipGroupLocation.getChildAt(0) as Chip)
                .isChecked = true
        }
    }

    private fun setupListeners() {
        // postValue delivers the value later on the main thread, not at once. A tag that is not a
        // Long is posted as null.
        binding.chipGroupBuilding
            .setOnCheckedStateChangeListener { group, checkedId ->
                viewModel.selectedBuildingId.postValue(
                    (group.findViewById<View>(checkedId.first()) as? Chip)?.tag as? Long
                )
            }

        binding.chipGroupLocation
            .setOnCheckedStateChangeListener { group, checkedId ->
                viewModel.selectedLocationId.postValue(
                    (group.findViewById<View>(checkedId.first()) as? Chip)?.tag as? Long
                )
            }

        binding.inputDescription
            .addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Any edit clears the error, so the message disappears as soon as the user
                    // types.
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        viewModel.errorDescription.value = null
                    }
                }
            )

        binding.inputDescription
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // After a 300 ms delay, the app bar collapses and the content scrolls as far
                    // down as it can, since the ScrollView clamps Int.MAX_VALUE to its own range.
                    // The `view ?:` guard skips this if the view has been destroyed in the
                    // meantime.
                    binding.scrollViewContent.postDelayed(
                        {
                            (view ?: return@postDelayed).findViewById<AppBarLayout>(R.id.appbar)
                                .setExpanded(false)
                            binding.scrollViewContent.smoothScrollTo(
                                binding.inputDescription
                                    .x
                                    .toInt(),
                                Int.MAX_VALUE
                            )
                        },
                        300
                    )
                }
            }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                adapter = galleryAdapter
            }
    }

    private fun setupObservers() {
        viewModel.errorDescription
            .observe(viewLifecycleOwner) {
                // The error is held as a string resource id, and null removes the message.
                binding.inputLayoutDescription.error = it?.let { resId -> getString(resId) }
            }

        viewModel.images
            .observe(viewLifecycleOwner) {
                galleryAdapter.submitList(it)
            }

        viewModel.locations
            .observe(viewLifecycleOwner) {
                // A null list puts the screen into the offline state, with loadAvailableLocations
                // given to the base class as the action to run. Both groups are cleared, so
                // location chips from the previous list don't linger.
                updateOfflineState(it == null) { viewModel.loadAvailableLocations() }
                binding.chipGroupBuilding
                    .removeAllViews()
                binding.chipGroupLocation
                    .removeAllViews()
                it?.forEach { (id, name) ->
                    binding.chipGroupBuilding
                        .addView(
                            createChipView(
                                requireContext(),
                                id,
                                name
                            )
                        )
                }
                selectBuildingChip()
            }

        // The location reset and the check made by selectLocationChip are both posted. If both are
        // pending when the main thread runs, only the last is dispatched. So the null reset stays
        // in effect only when the building has no location chips.
        viewModel.selectedBuildingId
            .observe(viewLifecycleOwner) { buildingId ->
                viewModel.selectedLocationId.postValue(null)
                binding.chipGroupLocation.removeAllViews()
                // The location chips come from the building whose id equals the selected id. A
                // null or unknown id leaves the group empty.
                viewModel.locations.value
                    ?.find { it.id == buildingId }
                    ?.locations
                    ?.forEach { (id, name) ->
                        binding.chipGroupLocation
                            .addView(
                                createChipView(
                                    requireContext(),
                                    id,
                                    name
                                )
                            )
                    }
                selectLocationChip()

                // When the building has no locations, both the label and the group are hidden.
                binding.txtLocation
                    .setVisibleOrGone(binding.chipGroupLocation.childCount > 0)
                binding.chipGroupLocation
                    .setVisibleOrGone(binding.chipGroupLocation.childCount > 0)
            }

        viewModel.appState
            .observe(viewLifecycleOwner) {
                // The screen name depends on the auth state: DEFAULT and ANONYMOUS map to
                // Report_NotLoggedIn, the three verification states map to Report_NotVerified, and
                // VERIFIED and SIGNED_IN map to Report_Report. This `when` is an expression with
                // no else branch, so it must cover every AuthState entry, and adding an entry
                // means adding a branch here.
                firebaseAnalytics
                    .setCurrentScreen(
                        requireActivity(),
                        when (it.authState) {
                            AuthState.DEFAULT,
                            AuthState.ANONYMOUS -> "Report_NotLoggedIn"

                            AuthState.MANUAL_VERIFICATION_WAITING,
                            AuthState.NOT_VERIFIED,
                            AuthState.MANUAL_VERIFICATION_REQUIRED -> "Report_NotVerified"

                            AuthState.VERIFIED,
                            AuthState.SIGNED_IN -> "Report_Report"
                        },
                        null
                    )
            }
    }

}
