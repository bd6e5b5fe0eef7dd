/*
 * Shows a single guide by observing the view model's guide and binding its cover image and
 * attachment documents. Each emission replaces the gallery contents and, when attachments are
 * present, the document list and its header visibility. Tapping the cover opens a gallery dialog,
 * and tapping an attachment logs an analytics action and then opens the link in a browser.
 * updateGuide casts the attachment list's adapter, so that adapter must be set in onViewCreated
 * before the first guide emission is delivered.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.GuideDetailFragmentBinding
import com.mitanix.feature_about.ui.adapter.GuideAttachmentAdapter
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.find

class GuideDetailFragment :
    BaseSwpDetailFragment<GuideDetailFragmentBinding, GuideDetailViewModel>(
        GuideDetailViewModel::class,
        R.layout.guide_detail_fragment
    ) {

    override val analyticsScreenName: String = "About_GuideDetail"

    /**
     * Looked up from the current view on each request, so the view must exist; here type comes before
     * title.
     */
    private val sharedElementViews get() = run {
        listOf(
            find<TextView>(R.id.txtType),
            find<TextView>(R.id.txtTitle),
            find<ImageGalleryView>(R.id.imageGallery).find<View>(R.id.imgPhoto)
        )
    }

    override fun getSharedElementViewList() = sharedElementViews

    private fun updateGuide(guide: Guide?) {
        // A null guide or cover sets the images to null; otherwise the gallery shows just the one
        // cover image.
        find<ImageGalleryView>(R.id.imageGallery).images = (
            guide?.coverImage?.let {
                listOf(it)
            }
        )

        // Null attachments leave the header and list as they were; an empty list hides the header
        // and clears the list.
        guide?.attachments?.let {
            binding.txtDocumentHeader.setVisibleOrGone(it.isNotEmpty())
            (binding.recyclerViewGuideAttachmentList.adapter as GuideAttachmentAdapter).submitList(
                it
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        // No image list is passed, unlike the building screen, so the dialog gets only the tapped
        // image.
        find<ImageGalleryView>(R.id.imageGallery).onImageClickListener = { image, _ ->
            showGalleryDialog(childFragmentManager, image, null)
        }

        // Each download tap sends the analytics action before the link is handed to the browser.
        binding.recyclerViewGuideAttachmentList.adapter = GuideAttachmentAdapter(
            onClickDownloadFile = {
                viewModel.sendAnalytics(
                    action = "OpenDocument"
                )
                requireContext().browse(it)
            }
        )
    }

    private fun setupObservers() {
        // The observer is bound to the view lifecycle, so a recreated view subscribes again.
        viewModel.guide.observe(viewLifecycleOwner) { updateGuide(it) }
    }
}
