/*
 * Shows one retailer place in detail: a skeleton placeholder covers the content until the view
 * model's placeDetail LiveData emits, and then the image gallery takes that place's images. Taps
 * on the web, call, email and Facebook cards each log an analytics event, then act on the place
 * value current at tap time. onViewCreated sets up the observer before the listeners. The
 * shared-element list is rebuilt from the live views whenever the base class asks for it.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.RetailerDetailFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

internal class RetailerDetailFragment :
        BaseSwpDetailFragment<RetailerDetailFragmentBinding, RetailerDetailViewModel>(
                classType = RetailerDetailViewModel::class,
                layoutId = R.layout.retailer_detail_fragment
        ) {

    /**
     * Built each time the view is created, which binds to the binding placeholder and shows it,
     * so it must not be read before the view binding exists.
     */
    private lateinit var skeletonView: ViewSkeletonScreen

    /**
     * Loads the skeleton layout over the placeholder, tints it and shows it at once; the returned
     * screen is kept so onPlaceLoaded can hide it.
     */
    private fun bindSkeletonView(): ViewSkeletonScreen {
        return Skeleton.bind(binding.skeletonViewPlaceholder)
                .load(R.layout.gallery_detail_skeleton)
                .color(R.color.color_skeleton)
                .show()
    }

    override val analyticsScreenName: String = "About_PlaceDetail"

    /**
     * Computed on each read from the view present at that moment. The casts throw if the
     * view is gone or an id is missing, so read it only while the view exists.
     */
    override fun getSharedElementViewList() = sharedElementViews
    private val sharedElementViews: List<View>? get() = run {
        listOf(
                view?.findViewById<View>(R.id.txtTitle) as TextView,
                view?.findViewById<View>(R.id.txtType) as TextView,
                binding.txtSubtitle,
                binding.txtAnnotation,
                (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).find<View>(
                        R.id.imgPhoto
                )
        )
    }

    /**
     * Runs after super so the view and binding exist; the casts in both setup methods would throw
     * otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
    }

    private fun setupListeners() {
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).apply {
            // Passes the clicked image and the whole image list of the latest place; that list is
            // null if no place has arrived yet.
            onImageClickListener = { image, _ ->
                showGalleryDialog(
                        childFragmentManager,
                        image,
                        viewModel.placeDetail.value?.images
                )
            }
        }

        (view?.findViewById<View>(R.id.cardWeb) as MaterialCardView).setOnClickListener {
            onWebClick(it)
        }
        (view?.findViewById<View>(R.id.cardCall) as MaterialCardView).setOnClickListener {
            onCallClick(it)
        }
        (view?.findViewById<View>(R.id.cardEmail) as MaterialCardView).setOnClickListener {
            onEmailClick(it)
        }
        (view?.findViewById<View>(R.id.cardFacebook) as MaterialCardView).setOnClickListener {
            onFacebookClick(it)
        }
    }

    /**
     * Each card handler logs its event first, even when the field is missing, and opens something
     * only for a non-null value.
     */
    private fun onFacebookClick(view: View?) {
        viewModel.sendDetailAnalytics("OpenOnFacebook")
        viewModel.placeDetail.value?.facebook?.let {
            // The Facebook and web handlers pass the stored link through validateUrl before
            // opening it in a browser.
            requireContext().browse(validateUrl(it))
        }
    }

    private fun onEmailClick(view: View?) {
        viewModel.sendDetailAnalytics("EmailTap")
        viewModel.placeDetail.value?.email?.let {
            requireContext().sendEmailIntent(it)
        }
    }

    private fun onCallClick(view: View?) {
        viewModel.sendDetailAnalytics("CallTap")
        viewModel.placeDetail.value?.phone?.let {
            requireContext().makeCallIntent(it)
        }
    }

    private fun onWebClick(view: View?) {
        viewModel.sendDetailAnalytics("OpenOnWeb")
        viewModel.placeDetail.value?.url?.let {
            requireContext().browse(validateUrl(it))
        }
    }

    /**
     * skeletonView must be assigned before observing, since onPlaceLoaded reads the lateinit field
     * and would throw if it were unset.
     */
    private fun setupObservers() {
        skeletonView = bindSkeletonView()
        skeletonView.show()

        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.placeDetail.observe(
                viewLifecycleOwner,
               ::onPlaceLoaded
        )
    }

    private fun onPlaceLoaded(place: Place?) {
        // Hides the skeleton on any emission, null included; a null place clears the gallery
        // images.
        skeletonView.hide()
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).images = place?.images
    }
}
