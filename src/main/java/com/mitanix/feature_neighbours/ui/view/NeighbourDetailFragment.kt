/*
 * Shows one company's detail screen, built on a shared base detail fragment and its view model.
 * Once the view exists, it blanks the collapsing toolbar title, subscribes to the view model's
 * company data and wires the gallery and contact cards. Each company emission fills the category
 * text and the image gallery. Each card tap first sends an analytics event, then acts on whichever
 * company value is current at that moment. The shared-element views are looked up from the live
 * view each time they are requested.
 */
package com.mitanix.feature_neighbours.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.databinding.NeighbourDetailFragmentBinding
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

class NeighbourDetailFragment
    : BaseSwpDetailFragment<NeighbourDetailFragmentBinding, NeighbourDetailViewModel>(
        NeighbourDetailViewModel::class,
        R.layout.neighbour_detail_fragment) {

    override val analyticsScreenName = "Neighbours_NeighbourDetail"

    // Built from the current view on each read, so it must not be read before the view exists: with no
    // view, the non-null casts throw.
    override fun getSharedElementViewList() = sharedElementViews
    // The list order is fixed as title, subtitle, annotation, then the photo view.
    private val sharedElementViews: List<View>? get() = run {
        val txtCompanyTitle = view?.findViewById<View>(R.id.txtCompanyTitle) as TextView
        val txtSubtitle = binding.txtSubtitle
        val txtAnnotation = binding.txtAnnotation
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // The photo view is searched for inside the gallery widget, not across the whole fragment
        // view.
        val imgPhoto = imageGallery.find<View>(R.id.imgPhoto)

        listOf(txtCompanyTitle, txtSubtitle, txtAnnotation, imgPhoto)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)
            ?.let {
                // Setting a single space leaves no visible title text; the safe cast skips this
                // step when the layout has no collapsing toolbar there.
                it.title = " "
            }

        // Both setup steps look views up through this.view, so they belong after
        // super.onViewCreated, once the view is attached to the fragment.
        setupObservers()
        setupListeners()
    }

    private fun setupObservers() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; each
        // new company value rebinds category and gallery.
        viewModel.companyDetail.observe(viewLifecycleOwner, Observer {
            bindCompany(it)
        })
    }

    private fun setupListeners() {
        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // Tapping an image opens the gallery dialog on the child fragment manager with that image;
        // the second lambda argument is ignored.
        imageGallery.onImageClickListener = { image, _ ->
            showGalleryDialog(childFragmentManager, image, null)
        }

        val cardWeb = view?.findViewById<View>(R.id.cardWeb) as MaterialCardView
        // Each contact card is routed to its own handler below, all following the same
        // analytics-then-action pattern.
        cardWeb.setOnClickListener(::onWebClick)

        val cardCall = view?.findViewById<View>(R.id.cardCall) as MaterialCardView
        cardCall.setOnClickListener(::onCallClick)

        val cardEmail = view?.findViewById<View>(R.id.cardEmail) as MaterialCardView
        cardEmail.setOnClickListener(::onEmailClick)

        val cardFacebook = view?.findViewById<View>(R.id.cardFacebook) as MaterialCardView
        cardFacebook.setOnClickListener(::onFacebookClick)

        val cardLinkedin = view?.findViewById<View>(R.id.cardLinkedin) as MaterialCardView
        cardLinkedin.setOnClickListener(::onLinkedinClick)
    }

    private fun bindCompany(company: Company) {
        val txtCategory = view?.findViewById<View>(R.id.txtCategory) as TextView
        txtCategory.text = company.category

        val imageGallery = view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView
        // A company without an image gives the gallery a null list; one image gives a
        // single-element list.
        imageGallery.images = company.image?.let { listOf(it) }
    }

    private fun onWebClick(view: View) {
        viewModel.sendDetailAnalytics("OpenOnWeb")
        // The value is read at tap time; if no company has arrived yet or the field is null, only
        // the analytics event is sent.
        viewModel.companyDetail.value?.run {
            // The stored link goes through validateUrl before browse opens it; Facebook and
            // LinkedIn follow the same path.
            url?.let { requireContext().browse(validateUrl(it)) }
        }
    }

    private fun onCallClick(view: View) {
        viewModel.sendDetailAnalytics("CallTap")
        viewModel.companyDetail.value?.run {
            // The raw phone string is handed to makeCallIntent unchanged.
            phone?.let { requireContext().makeCallIntent(it) }
        }
    }

    private fun onEmailClick(view: View) {
        viewModel.sendDetailAnalytics("EmailTap")
        viewModel.companyDetail.value?.run {
            email?.let { requireContext().sendEmailIntent(it) }
        }
    }

    private fun onFacebookClick(view: View) {
        viewModel.sendDetailAnalytics("OpenOnFacebook")
        viewModel.companyDetail.value?.run {
            facebook?.let { requireContext().browse(validateUrl(it)) }
        }
    }

    private fun onLinkedinClick(view: View) {
        viewModel.sendDetailAnalytics("OpenOnLinkedin")
        viewModel.companyDetail.value?.run {
            linkedin?.let { requireContext().browse(validateUrl(it)) }
        }
    }
}
