/*
 * Shows one reservation product's details: an image gallery, an available-asset count, a
 * single-day date picker, a list of time frames and a create/edit card. Observers registered in
 * onViewCreated watch the view model's LiveData. Product, fetching state, selected frames and
 * adapter frames each go to a handler that updates the views. Those handlers either show the frame
 * list with the create card or put a warning on the picker and hide the list and card. A skeleton
 * placeholder covers the list while fetching, and frame clicks are passed back to the view model.
 */
package com.mitanix.feature_reservation.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.domain.utils.slideDown
import com.mitanix.baseapp.domain.utils.slideUp
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.baseapp.ui.view.view.DateTimePicker
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ProductDetailFragmentBinding
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import org.joda.time.DateTime

class ProductDetailFragment :
    BaseSwpDetailFragment<ProductDetailFragmentBinding, ProductDetailViewModel>(
        ProductDetailViewModel::class,
        R.layout.product_detail_fragment
    ) {

    override val analyticsScreenName = "Reservation_ItemDetail"

    /**
     * Reads views by id, so it must be accessed only while the view exists. The casts throw if
     * the view is null or an id is missing.
     */
    override fun getSharedElementViewList() = sharedElementViews
    /**
     * Views are listed in the order type, title, subtitle, then the gallery's main photo, which is
     * looked up inside the gallery view.
     */
    private val sharedElementViews: List<View>? get() = run {
        val txtType = view?.findViewById<View>(R.id.txtType) as TextView
        val txtTitle = view?.findViewById<View>(R.id.txtTitle) as TextView
        val txtSubtitle = binding.txtSubtitle
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        val mainImage = imageGallery.findViewById<View>(R.id.imgPhoto)
        return@run listOf<View>(txtType, txtTitle, txtSubtitle, mainImage)
    }

    /**
     * The same instance serves as the recycler's adapter and as the skeleton's real adapter.
     */
    private val framesAdapter: ReservationFramesAdapter by lazy {
        ReservationFramesAdapter().apply {
            onItemClickListener = { frame ->
                viewModel.onReservationFrameClicked(frame)
            }
        }
    }

    /**
     * The first access for each view binds and immediately shows the skeleton, even when the
     * caller then hides it.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**
     * Only ASSET products get a count, and a null count is shown as "0".
     */
    private fun updateAvailableAsset(product: ReservationProduct) {
        if (product.type == ReservationAssetType.ASSET) {
            // The count is only shown when the layout has no dedicated asset text view
            if (view?.findViewById<View>(R.id.txtAvailableAsset) as? TextView == null) {
                // The layout-level id is cast straight to TextView, so this throws if that view is
                // not a TextView.
                val txtAvailableAsset = view?.findViewById<View>(R.id.layoutAvailableAsset) as TextView

                txtAvailableAsset.text = getString(
                    R.string.reservations_detail_group_available_count,
                    (product.count ?: 0).toString()
                )
                txtAvailableAsset.setVisible()
            }
        }
    }

    private fun hideCreateCard() {
        with(binding.cardCreateEdit) {
            // The visibility check stops a card that is not visible from being disabled and slid
            // down again.
            if (visibility == View.VISIBLE) {
                isEnabled = false
                slideDown()
            }
        }
    }

    /**
     * With byNextAvailableFrame, the product's next free frame start fills stringRes. If there is
     * no product or no next frame, the plain unavailable label is used instead. Otherwise the date
     * is today plus maxReservationBefore days, with 0 when missing; for example, 14 formats the
     * date two weeks from now.
     */
    private fun showWarning(@StringRes stringRes: Int, byNextAvailableFrame: Boolean) {
        binding.datetimePicker.setWarning(
            if (byNextAvailableFrame) {
                val dateTimeFormat: (DateTime) -> String? = {
                    getString(
                        stringRes,
                        it.getFormattedDateWithYear()
                    )
                }

                (viewModel.productDetail.value as? ReservationProduct)?.nextAvailableFrame?.from?.let {
                    dateTimeFormat.invoke(it)
                } ?: getString(R.string.reservation_label_unavailable)
            } else {
                val time = (viewModel.productDetail.value as? ReservationProduct)?.maxReservationBefore
                    ?: 0
                val nextAvailableFrom = DateTime.now().plusDays(time).getFormattedDateWithYear()
                getString(stringRes, nextAvailableFrom)
            }
        )

        // Any warning hides the frame list and the create card. The next-available button appears
        // only when the product has a next frame.
        this@ProductDetailFragment.binding.recyclerFrames.setGone()
        this@ProductDetailFragment.binding.btnFindNextAvailableDay.setVisibleOrGone(
            (viewModel.productDetail.value as? ReservationProduct)?.nextAvailableFrame != null
        )
        hideCreateCard()
    }

    private fun onProductChanged(product: ReservationProduct?) {
        // A null product leaves the picker visible; only a product with isBookable false hides it.
        binding.datetimePicker.setVisibleOrGone(product?.isBookable ?: true)

        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        imageGallery.images = product?.images

        product?.let { updateAvailableAsset(it) }
    }

    private fun onSelectedFramesChanged(selectedFrames: Set<ReservationFrame>?) {
        when {
            // The branches are checked in order. Non-null frames on a day other than today, or
            // frames with a derived start/end, update the reservation state; the create card shows
            // only when start/end exists. A null selected date does not count as "not today",
            // because isToday() == false is false for null.
            selectedFrames != null && (viewModel.selectedDate.value?.start?.isToday() == false || viewModel.startEndFromSelectedDateFrames != null) -> {
                updateReservationState(viewModel.startEndFromSelectedDateFrames != null)
            }
            // Reached only on today or with an unknown date, when the frames give no start/end.
            selectedFrames != null && viewModel.startEndFromSelectedDateFrames == null -> {
                showWarning(R.string.reservation_label_nofreeframes, true)
            }
            // For null frames: with maxReservationBefore 30 and a date 45 days ahead, the limit
            // falls before the date and the too-far warning shows. A null start makes Joda compare
            // against now, which falls through to out-of-order.
            DateTime.now()
                .plusDays((viewModel.productDetail.value as? ReservationProduct)?.maxReservationBefore ?: 0)
                .isBefore(viewModel.selectedDate.value?.start?.toDateTime()) -> {
                showWarning(R.string.reservation_label_toofarahead, false)
            }
            else -> {
                showWarning(R.string.reservation_label_outOfOrder, true)
            }
        }
    }

    private fun onFramesChanged(frames: List<ReservationFramesAdapter.AdapterReservationFrame>?) {
        // The list is shown only when the last frame starts in the future. Null, empty or fully
        // past lists show the out-of-order warning.
        when (true == frames?.lastOrNull()?.reservationFrame?.from?.isAfterNow) {
            true -> {
                // Hiding first lets the skeleton put framesAdapter back on the recycler before the
                // casts below read it.
                skeletonView.hide()

                // The product is set on the adapter before submitList, so the new items are bound
                // with the current product.
                with(binding.recyclerFrames.adapter as? ReservationFramesAdapter) {
                    this?.reservationProduct = viewModel.productDetail.value as? ReservationProduct
                }.apply {
                    (binding.recyclerFrames.adapter as? ReservationFramesAdapter)?.submitList(frames)
                }
            }
            else -> {
                showWarning(R.string.reservation_label_outOfOrder, true)
            }
        }
    }

    private fun showCreateCard() {
        // The 300 ms delay postpones the slide. Visibility is checked when the delayed code runs,
        // and only a GONE card is enabled and slid up.
        binding.cardCreateEdit.postDelayed({
            with(binding.cardCreateEdit) {
                if (visibility == View.GONE) {
                    isEnabled = true
                    slideUp()
                }
            }
        }, 300)
    }

    private fun updateReservationState(enable: Boolean) {
        // Enabling clears the warning with null; disabling sets a blank " " warning rather than
        // removing it.
        binding.datetimePicker.setWarning(if (enable) null else " ")
        binding.recyclerFrames.setVisible()
        binding.btnFindNextAvailableDay.setGone()
        if (enable) {
            showCreateCard()
        } else {
            hideCreateCard()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupObservers() {
        // The picker is bound to selectedDate and fetching, with one day per selection.
        with(binding.datetimePicker) {
            setDataSource(
                viewModel.selectedDate,
                viewModel.fetching,
                isMultiDayAllowed = false
            )
        }

        // Observers use viewLifecycleOwner so they stop with the view, and LiveData delivers
        // values only once that lifecycle is started.
        viewModel.productDetail.observe(viewLifecycleOwner) {
            onProductChanged(it)
        }

        viewModel.fetching.observe(viewLifecycleOwner) {
            onFetchingChanged(it)
        }

        viewModel.selectedFrames.observe(viewLifecycleOwner) {
            onSelectedFramesChanged(it)
        }

        viewModel.adapterReservationFrames.observe(viewLifecycleOwner) {
            onFramesChanged(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In edit mode both shared-element transitions are cleared, so the screen opens and closes
        // without them.
        if (viewModel.isEditMode) {
            sharedElementEnterTransition = null
            sharedElementReturnTransition = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the adapter is attached. No value is delivered until the
        // view lifecycle starts, so the adapter is already set by then.
        setupObservers()

        val imageGallery = this.view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // The gallery dialog opens on the clicked image together with the product's full image
        // list.
        imageGallery.onImageClickListener = { image, _ ->
            showGalleryDialog(
                childFragmentManager,
                image,
                (viewModel.productDetail.value as? ReservationProduct)?.images
            )
        }

        binding.recyclerFrames.apply {
            setBottomlessDividerItemDecoration()
            adapter = framesAdapter
        }
    }

    private fun onFetchingChanged(fetching: Boolean?) {
        // Null is treated like false and hides the skeleton.
        if (true == fetching) skeletonView.show() else skeletonView.hide()
    }

    private val skeletonView: RecyclerViewSkeletonScreen
        get() {
            // The skeleton is bound once per view and cached in skeletonScreen; creating it also
            // shows it.
            return skeletonScreen ?: Skeleton.bind(binding.recyclerFrames)
                .adapter(framesAdapter)
                .load(R.layout.reservation_fragmes_list_item_skeleton)
                .color(R.color.color_skeleton)
                .show()
                .also { skeletonScreen = it }
        }

    override fun onDestroyView() {
        // Dropping the cached skeleton makes the next view bind a new one to its own recycler
        // instead of reusing the old view's.
        skeletonScreen = null
        super.onDestroyView()
    }
}
