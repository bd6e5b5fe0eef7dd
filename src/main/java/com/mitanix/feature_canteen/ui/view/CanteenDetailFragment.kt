/*
 * Shows a canteen's detail screen. When the view is created, the fragment attaches click handlers
 * to the lunch menu view and the contact cards, then observes three view-model streams. Canteen
 * updates rebuild the gallery, the opening-hours rows, the order actions and the availability
 * badge. Lunch menu and uploading-image updates go straight to the lunch menu view. The click
 * handlers read the view model's latest canteen value when they run, so they do nothing until a
 * canteen has loaded.
 */
package com.mitanix.feature_canteen.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_canteen.R
import com.mitanix.feature_canteen.databinding.CanteenDetailFragmentBinding
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.textAppearance

class CanteenDetailFragment :
	BaseSwpDetailFragment<CanteenDetailFragmentBinding, CanteenDetailViewModel>(
		CanteenDetailViewModel::class, R.layout.canteen_detail_fragment
	) {

	override val analyticsScreenName: String = "Restaurants_RestaurantDetail"

	private fun bindBusinessHours(canteen: Canteen) {

		// A null list counts as empty. Clearing the container first stops rows from piling up when
		// the canteen is bound more than once.
		val openingHours = canteen.openingHours.orEmpty()
		binding.layoutBusinessHours.removeAllViews()
		// Skip entries where only one of from/to is set
		openingHours.filterNot {
			(it.from != null && it.to == null) || (it.from == null && it.to != null)
		}.forEach {
			binding.layoutBusinessHours.addView(
				layoutInflater.inflate(
					R.layout.canteen_business_hour_item_view, null
				).also { businessHour ->
					val txtDayName = businessHour.findViewById<TextView>(R.id.txtDayName)
					val txtTime = businessHour.findViewById<TextView>(R.id.txtTime)
					it.getDayName()?.let { txtDayName.setText(it) }
					txtTime.text = it.getTimeLabel(businessHour.context)
					// Only the entry for today is shown in bold.
					if (it.isTodayOrFalse()) {
						txtDayName.textAppearance = R.style.Swp_ListLine_Bold
						txtTime.textAppearance = R.style.Swp_ListLine_Bold
					}
				})
		}
		// Entries with both times null pass the filter and still get rows. The section stays
		// visible only if some entry has both times, so a list of all-null entries is inflated but
		// hidden.
		binding.mainLayoutBusinessHours.setVisibleOrGone(
			openingHours.any {
				it.from != null && it.to != null
			}
		)
	}

	private fun setupListeners() {
		with(binding.lunchMenuView) {

			// Each add-photo tap replaces the shared callback, so the next taken image goes to the
			// menu that was tapped last.
			init(
				onClickAddPhotoListener = { lunchMenu ->
					galleryBottomSheetDialog.show()
					takenImageCallback = {
						viewModel.onPhotoAdded(lunchMenu, it.toString())
					}
				},
				onClickPhotoListener = { lunchMenu, image ->
					this@CanteenDetailFragment.showGalleryDialog(
						childFragmentManager,
						image,
						lunchMenu.images
					)
				},
				onClickShowMoreListener = {
					viewModel.updateSelectedLunchMenuItem(it)
					binding.lunchMenuView.updateData(
						viewModel.lunchMenuList.value,
						viewModel.selectedLunchMenuItem
					)
				},
				onClickRedirectToCanteenDetail = {

				}
			)

			(view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
				.onImageClickListener = { image, _ ->
					this@CanteenDetailFragment.showGalleryDialog(
						childFragmentManager,
						image, viewModel.canteenDetail.value?.images
					)
				}

			(view?.findViewById<View>(R.id.cardCall) as MaterialCardView).setOnClickListener {
				onCallClick(it)
			}
			(view?.findViewById<View>(R.id.cardWeb) as MaterialCardView).setOnClickListener {
				onWebClick(it)
			}
			(view?.findViewById<View>(R.id.cardEmail) as MaterialCardView).setOnClickListener {
				onEmailClick(it)
			}
		}
	}

	private fun bindCanteenDetail(canteen: Canteen) {
		(view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView)
			.images = canteen.images

		bindBusinessHours(canteen)
		binding.lunchMenuView.updateCanteenActionButtons(
			linkOrders = canteen.linkOrders,
			linkTableReservation = canteen.linkTableReservation,
			canteen.phone
		)

		// The online order link wins over the phone. For example, a canteen with both gets the
		// online-order label.
		val (titleRes, bgRes, isAvailable) = when {
			!canteen.linkOrders.isNullOrBlank() -> {
				Triple(R.string.canteens_action_order_onlineOrder, R.drawable.bg_order_green_flag, true)
			}
			!canteen.phone.isNullOrBlank() -> {
				Triple(R.string.canteens_action_order_phoneOrder, R.drawable.bg_order_flag, true)
			}
			else -> {
				// With no link and no phone, the badge is hidden and its text is left unchanged.
				Triple(null, R.drawable.bg_order_flag, false)
			}
		}
		(view?.findViewById<View>(R.id.layoutAvailableAsset) as TextView).apply {
			setVisibleOrGone(isAvailable)
			titleRes?.let(::setText)
		}
	}

	private fun bindLunchMenu(lunchMenu: List<LunchMenu>) {
		// The current selection is passed in so a new list keeps the expanded item.
		binding.lunchMenuView.updateData(
			lunchMenu,
			viewModel.selectedLunchMenuItem
		)
		binding.lunchMenuView.setVisibleOrGone(lunchMenu.isNotEmpty())
	}

	private fun bindUploadingImages(uploadingImages: Map<Long, List<String>>) {
		binding.lunchMenuView.uploadingImages = uploadingImages
	}

	private fun setupObservers() {
		// A null canteen value is ignored, so the last bound canteen stays on screen.
		viewModel.canteenDetail.observe(viewLifecycleOwner) { it?.let(::bindCanteenDetail) }
		viewModel.uploadingImages.observe(viewLifecycleOwner, ::bindUploadingImages)
		viewModel.lunchMenuList.observe(viewLifecycleOwner, ::bindLunchMenu)
	}

	/**
	 * If no canteen has loaded or it has no email, the tap does nothing. The same holds for the
	 * call and web handlers.
	 */
	private fun onEmailClick(view: View) {
		viewModel.canteenDetail.value?.email?.let {
			requireContext().sendEmailIntent(it)
		}
	}

	private fun onCallClick(view: View?) {
		viewModel.canteenDetail.value?.phone?.let {
			requireContext().makeCallIntent(it)
		}
	}

	private fun onWebClick(view: View) {
		viewModel.canteenDetail.value?.url?.let {
			requireContext().browse(it)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Listeners are set up before the observers, so the lunch menu view is initialised before
		// any data is bound to it.
		setupListeners()
		setupObservers()
	}

	/**
	 * Built from the current view on each access, so it must not be read before the view exists. Each
	 * cast throws if its view is missing.
	 */
	override fun getSharedElementViewList() = sharedElementViews
	private val sharedElementViews: List<View>? get() = run {
		listOf<View>(
			view?.findViewById<View>(R.id.txtTitle) as TextView,
			binding.txtLocationName,
			(view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).findViewById<View>(R.id.imgPhoto),
			view?.findViewById<View>(R.id.txtType) as TextView,
		)
	}

}
