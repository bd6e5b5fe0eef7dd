/*
 * Shows the detail screen for one content block. The view model's images LiveData fills the image
 * gallery, and its contentBlock LiveData fills the attachment list. The call, website, email and
 * Facebook cards read their value from the current content block when tapped, log an analytics
 * action and then start a call, browser or email intent. onViewCreated connects the observers, the
 * card listeners and the attachment adapter, and these must come after the view exists because
 * each one casts views found by id.
 */
package com.mitanix.feature_dashboard.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.databinding.ContentBlockDetailFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import com.mitanix.feature_dashboard.ui.adapter.ContentBlockAttachmentAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

class ContentBlockDetailFragment :
    BaseSwpDetailFragment<ContentBlockDetailFragmentBinding, ContentBlockDetailViewModel>(
        ContentBlockDetailViewModel::class,
        R.layout.content_block_detail_fragment
    ) {

    /**
     * Each view lookup is cast without a null check, so this throws if the view does not exist yet
     * or the layout lacks one of these ids. A gallery tap opens the dialog with the tapped image
     * and the images value as it stands at click time.
     */
    private fun setupListeners() {
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).onImageClickListener =
            { image: Image, _: FragmentNavigator.Extras ->
                this@ContentBlockDetailFragment.showGalleryDialog(
                    childFragmentManager,
                    image,
                    viewModel.images.value)
            }
        (view?.findViewById<View>(R.id.cardCall) as MaterialCardView).setOnClickListener {
            onCallClicked(it)
        }
        (view?.findViewById<View>(R.id.cardWeb) as MaterialCardView).setOnClickListener {
            onWebsiteClicked(it)
        }
        (view?.findViewById<View>(R.id.cardEmail) as MaterialCardView).setOnClickListener {
            onEmailClicked(it)
        }
        (view?.findViewById<View>(R.id.cardFacebook) as MaterialCardView).setOnClickListener {
            onFacebookClicked(it)
        }
    }

    /**
     * The phone number is read at tap time. If no block is loaded or it has no number, the tap
     * does nothing and no analytics event is sent.
     */
    private fun onCallClicked(view: View) {
        viewModel.contentBlock.value?.phoneNumber?.let { number ->
            viewModel.sendDetailAnalytics("CallTap")
            requireContext().makeCallIntent(number)
        }
    }

    /**
     * This follows onCallClicked: a missing website skips both the analytics event and the
     * browser. The URL goes through validateUrl before browse.
     */
    private fun onWebsiteClicked(view: View) {
        viewModel.contentBlock.value?.website?.let { website ->
            viewModel.sendDetailAnalytics("OpenOnWeb")
            requireContext().browse(validateUrl(website))
        }
    }

    /**
     * A block without an email makes this tap do nothing.
     */
    private fun onEmailClicked(view: View) {
        viewModel.contentBlock.value?.email?.let { email ->
            viewModel.sendDetailAnalytics("SendEmail")
            requireContext().sendEmailIntent(email)
        }
    }

    /**
     * Facebook values open like websites, through validateUrl and the browser.
     */
    private fun onFacebookClicked(view: View) {
        viewModel.contentBlock.value?.facebook?.let { facebook ->
            viewModel.sendDetailAnalytics("OpenOnFacebook")
            requireContext().browse(validateUrl(facebook))
        }
    }

    private fun onImagesChanged(images: List<Image>) {
        (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).images = images
    }

    private fun setupObservers() {
        viewModel.images.observe(viewLifecycleOwner, Observer { images ->
            onImagesChanged(images)
        })
        viewModel.contentBlock.observe(viewLifecycleOwner, Observer { content ->
            onContentBlockChanged(content)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers to viewLifecycleOwner observers only once that lifecycle is started.
        // So the adapter assigned below is in place before onContentBlockChanged casts it.
        setupObservers()
        setupListeners()
        binding.recyclerViewContentBlockAttachmentList.apply {
            // Attachment taps open their URL in the browser after validateUrl and send no
            // analytics event.
            adapter = ContentBlockAttachmentAdapter { url ->
                requireContext().browse(validateUrl(url))
            }
        }
    }

    /**
     * This replaces the shown attachments with the block's list. The cast depends on the adapter
     * set in onViewCreated.
     */
    private fun onContentBlockChanged(contentBlock: ContentBlock?) {
        (binding.recyclerViewContentBlockAttachmentList.adapter as ContentBlockAttachmentAdapter).submitList(contentBlock?.attachments)
    }

    override val analyticsScreenName: String = "ContentBlock"

    /**
     * Built on each access. The view must exist by then or the casts throw.
     */
    override fun getSharedElementViewList(): List<View>? = sharedElementViews

    /**
     * Lists the title, type and subtitle texts and then the photo view inside the gallery, in that
     * order.
     */
    private val sharedElementViews: List<View>? get() = run {
        listOf<View>(
            view?.findViewById<View>(R.id.txtTitle) as TextView,
            view?.findViewById<View>(R.id.txtType) as TextView,
            view?.findViewById<View>(R.id.txtSubtitle) as TextView,
            (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).find<View>(R.id.imgPhoto)
        )
    }
}
