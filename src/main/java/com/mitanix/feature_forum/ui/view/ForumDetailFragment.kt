/*
 * Connects the detail view model to its layout. onViewCreated attaches the comment adapter, then
 * observers bound to the view lifecycle push LiveData into views, and listeners forward clicks to
 * the view model. State lives in the view model: the fragment reads forumItem only for the contact
 * cards and images only for the gallery dialog.
 */
package com.mitanix.feature_forum.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.ForumDetailFragmentBinding
import com.mitanix.feature_forum.ui.adapter.ForumCommentAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import org.jetbrains.anko.browse

/**
 * One forum item with its photos, its text, the actions its author or reader may take, and its
 * comments with a field to write one (special offers show the place's contacts instead).
 */
internal class ForumDetailFragment : BaseSwpDetailFragment<ForumDetailFragmentBinding, ForumDetailViewModel>(
    ForumDetailViewModel::class,
    R.layout.forum_detail_fragment
) {

    override val analyticsScreenName = "Forum_Detail"

    /**
     * Null means no views take part in a shared-element transition on this screen.
     */
    override fun getSharedElementViewList(): List<View>? = null

    /**
     * The adapter is built when the fragment is; its lambdas touch viewModel only when clicked.
     * Retry resends the failed comment's content as a new comment.
     */
    private val commentAdapter = ForumCommentAdapter(
        clickOnAuthor = { viewModel.openAuthorProfile(it.author) },
        clickOnRetrySending = { viewModel.createComment(it.content) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewComments.adapter = commentAdapter
        setupObservers()
        setupListeners()
    }

    /**
     * viewLifecycleOwner stops these observers when the view is destroyed, so none writes to a
     * binding whose views are gone.
     */
    private fun setupObservers() = with(viewModel) {
        commentsList.observe(viewLifecycleOwner) { commentAdapter.data = it }
        images.observe(viewLifecycleOwner) { binding.imageGallery.images = it }
        // it == true treats a null value as false, which hides the bar.
        uploadPhotoInProgress.observe(viewLifecycleOwner) { binding.progressBarUploadingImage.setVisibleOrGone(it == true) }
        createCommentVisible.observe(viewLifecycleOwner) { binding.layoutCreateMessage.setVisibleOrGone(it) }
        commentsMoreFetching.observe(viewLifecycleOwner) { binding.progressBarComments.setVisibleOrGone(it == true) }
        // Inverted check: the load-more group stays visible until the flag is exactly true.
        commentsAllFetched.observe(viewLifecycleOwner) { binding.groupCommentsLoadMore.setVisibleOrGone(it != true) }
        categoryStringId.observe(viewLifecycleOwner) { binding.txtType.text = it?.let(::getString) }
        forumItem.observe(viewLifecycleOwner) { binding.txtSubtitle.text = it?.getSubtitleWithoutComments() }
    }

    private fun setupListeners() {
        binding.btnEditForumPost.setOnClickListener { viewModel.onClickEditForumItem() }
        binding.btnDeleteForumPost.setOnClickListener { viewModel.onClickDeleteForumItem() }
        binding.btnMarketEnded.setOnClickListener { viewModel.onClickEndMarket() }
        binding.btnRedeem.setOnClickListener { viewModel.onClickRedeemSpecialOffer() }
        binding.txtCommentsLoadMore.setOnClickListener { viewModel.getMoreComments() }
        binding.cardSendMessage.setOnClickListener {
            // Null text becomes an empty string; a blank message is ignored and the field keeps
            // its text.
            val message = binding.inputMessage.text?.toString().orEmpty()
            if (message.isNotBlank()) {
                viewModel.createComment(message)
                // Cleared only after createComment is called, so a typed message is never lost
                // unsent.
                binding.inputMessage.text = null
            }
        }
        // The dialog gets the tapped image and the whole current list; the position argument is
        // ignored.
        binding.imageGallery.onImageClickListener = { image, _ ->
            showGalleryDialog(childFragmentManager, image, viewModel.images.value)
        }
        // Each contact card does nothing when forumItem or its field is null; web and facebook
        // values pass through validateUrl before browse.
        binding.cardWeb.root.setOnClickListener { viewModel.forumItem.value?.url?.let { requireContext().browse(validateUrl(it)) } }
        binding.cardCall.root.setOnClickListener { viewModel.forumItem.value?.phone?.let { requireContext().makeCallIntent(it) } }
        binding.cardEmail.root.setOnClickListener { viewModel.forumItem.value?.email?.let { requireContext().sendEmailIntent(it) } }
        binding.cardFacebook.root.setOnClickListener { viewModel.forumItem.value?.facebook?.let { requireContext().browse(validateUrl(it)) } }
    }
}
