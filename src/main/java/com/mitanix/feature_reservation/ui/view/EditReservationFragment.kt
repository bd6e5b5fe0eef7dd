/*
 * Shows one reservation's details: it binds the view model's product to an image gallery and a
 * subtitle giving the booked time span, and lets the user cancel after confirming in a bottom
 * sheet. onViewCreated first sets up the observer and then the click handlers. Each productDetail
 * emission runs bindProductDetail, which also reads editReservationFrames from the view model.
 * Views are found by id through requireView, so these paths work only while the fragment's view
 * exists.
 */
package com.mitanix.feature_reservation.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDateWithYearAndTime
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.EditReservationFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel
import com.mitanix.component_gallery.ui.view.ImageGalleryView

class EditReservationFragment : BaseSwpDetailFragment<EditReservationFragmentBinding, EditReservationViewModel>(
    EditReservationViewModel::class,
    R.layout.edit_reservation_fragment
) {

    override val analyticsScreenName: String = "Reservation_ReservationDetail"

    // The views are looked up on each access, which must come after the view exists.
    override fun getSharedElementViewList() = sharedElementViews
    /**
     * The photo view is searched inside the gallery view, so its id only needs to be found within
     * that subtree.
     */
    private val sharedElementViews: List<View>?
        get() = listOf(requireView().findViewById(R.id.txtType), requireView().findViewById(R.id.txtTitle), binding.txtSubtitle, requireView().findViewById<View>(R.id.imageGallery).findViewById<View>(R.id.imgPhoto))

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        // The image list is read from the latest productDetail value at tap time, so it is null if
        // no product has been emitted yet.
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery).onImageClickListener = { image, _ ->
            showGalleryDialog(
                childFragmentManager,
                image,
                viewModel.productDetail.value?.images
            )
        }

        binding.btnCancelReservation.setOnClickListener {
            confirmCancelReservation(it)
        }
    }

    private fun confirmCancelReservation(view: View) {
        activity?.let {
            // The OK action asks the view model to delete the reservation and the No action does
            // nothing; no dialog is built while the fragment has no activity.
            val dialog: AbstractDialog? = it.createBottomSheetDialog(
                getString(R.string.reservation_label_confirmDelete),
                null,
                true,
                R.raw.lottie_delete_anim,
                Triple(
                    getString(R.string.global_action_ok),
                    R.drawable.ic_done,
                    { viewModel.onDeleteReservationClicked() }
                ),
                Triple(
                    getString(R.string.global_action_no),
                    R.drawable.ic_close,
                    { }
                )
            )

            dialog?.show()
        }
    }

    private fun bindProductDetail(product: ReservationProduct?) {
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery).images = product?.images

        // The span runs from the start of the first frame to the end of the last one. Either end
        // is null when the frame list is null or empty or that frame lacks the time.
        val formattedFrom = viewModel.editReservationFrames?.firstOrNull()?.from?.getFormattedDateWithYearAndTime()
        val formattedTo = viewModel.editReservationFrames?.lastOrNull()?.to?.getFormattedDateWithYearAndTime()

        safeLet(formattedFrom, formattedTo) { timeFrom, timeTo ->
            binding.txtSubtitle.text = "$timeFrom - $timeTo"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupObservers() {
        // Observing with viewLifecycleOwner ends updates once the view is destroyed, so
        // bindProductDetail does not reach requireView without a view.
        viewModel.productDetail.observe(viewLifecycleOwner) { product ->
            bindProductDetail(product)
        }
    }
}
