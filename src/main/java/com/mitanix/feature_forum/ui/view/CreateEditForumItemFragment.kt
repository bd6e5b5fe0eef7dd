/*
 * Lets the user create a new forum item or edit an existing one, with title and description
 * inputs, a small photo gallery and a publish button. User actions go to the view model: photo
 * taps, deletions and taken image URIs. Its LiveData for the title error, description error and
 * images flows back into the input layouts and the gallery adapter. A bottom sheet opened from the
 * add-photo button can show or delete the view model's selected image. Create versus edit is
 * decided by whether the first edit argument is exactly 0.
 */
package com.mitanix.feature_forum.ui.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_gallery.ui.adapter.SmallGalleryAdapter
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.CreateEditForumItemFragmentBinding
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel

class CreateEditForumItemFragment : BaseSwpToolbarFragment<CreateEditForumItemFragmentBinding, CreateEditForumItemViewModel>(
    CreateEditForumItemViewModel::class,
    R.layout.create_edit_forum_item_fragment
) {
    /**
     * A missing "forumItemId" key reads as 0 and picks the create name, while a null arguments
     * bundle yields null, which is not 0, and picks the edit name.
     */
    override val analyticsScreenName by lazy {
        if (arguments?.getLong("forumItemId") == 0L) "Forum_Create" else "Forum_Edit"
    }

    /**
     * Same test as analyticsScreenName, choosing between the new-post and edit-post title.
     */
    override val toolbarTitleResId by lazy {
        if (arguments?.getLong("forumItemId") == 0L) R.string.forum_create_label_newPost else R.string.forum_create_label_editPost
    }

    /**
     * The lambdas touch viewModel only when an item is tapped, not when the adapter is built
     * during construction.
     */
    private val galleryAdapter =
        SmallGalleryAdapter(onItemClick = { viewModel.onClickPhoto(it) }, onDeleteItemClick = { viewModel.onClickDeletePhoto(it) })

    /**
     * Hands the taken image to the view model as the Uri's string form.
     */
    override var takenImageCallback: ((Uri) -> Unit)? = {
        viewModel.onPhotoAdded(it.toString())
    }

    /**
     * Opens the full gallery at the selected image with the current image list. If nothing is
     * selected, no dialog opens, but the sheet is still hidden.
     */
    private fun showSelectedImageGallery(view: View) {
        viewModel.selectedGalleryImage?.also {
            showGalleryDialog(childFragmentManager, it, viewModel.images.value)
        }
        viewModel.onHideBottomSheet()
    }

    private fun deleteSelectedPhoto(view: View) {
        viewModel.onClickDeletePhoto()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFocusListeners()
        setupObservers()
        setupRecyclerView()

        binding.btnPublish.setOnClickListener(::publishItem)

        (this.view?.findViewById<View>(R.id.btnAddPhoto) as View).setOnClickListener(::showGalleryBottomSheet)
        // The market-type switch is shown only when creating; when editing it is hidden but keeps
        // its layout space. Its checked state mirrors the type passed in the arguments.
        binding.switchMarketType.setVisibleOrInvisible(viewModel.editForumItemArguments.first == 0L)
        binding.switchMarketType.isChecked = viewModel.editForumItemArguments.second == ForumItemType.MARKET
    }

    /**
     * The !! calls throw if the inflated sheet layout lacks txtShowImage or txtDeleteImage.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog {
        val bottomSheetContent = layoutInflater.inflate(R.layout.layout_bottom_sheet_photo, null)
        return requireActivity().createBottomSheet(bottomSheetContent).apply {
            findViewById<View>(R.id.txtShowImage)!!.setOnClickListener(::showSelectedImageGallery)
            findViewById<View>(R.id.txtDeleteImage)!!.setOnClickListener(::deleteSelectedPhoto)
        }
    }

    /**
     * Runs only on gaining focus. After 300 ms it collapses the app bar and scrolls with a y of
     * Int.MAX_VALUE, aiming at the bottom of the content.
     */
    private fun scrollToInputOnFocus(view: View?, hasFocus: Boolean) {
        if (hasFocus) binding.scrollViewContent.postDelayed({
            (this.view?.findViewById<View>(R.id.appbar) as? AppBarLayout)?.setExpanded(false)
            binding.scrollViewContent.smoothScrollTo(binding.inputTitle.x.toInt(), Int.MAX_VALUE)
        }, 300)
    }

    private fun showGalleryBottomSheet(view: View) {
        galleryBottomSheetDialog.show()
    }

    /**
     * Only an id of exactly 0 creates; null or any other id edits. For example, id 42 calls
     * onClickEdit, while id 0 with the switch on calls onClickCreate(MARKET).
     */
    private fun publishItem(view: View) {
        viewModel.editForumItemArguments.first.also {
            if (it == null || it != 0L) {
                viewModel.onClickEdit()
            } else {
                viewModel.onClickCreate(if (binding.switchMarketType.isChecked) ForumItemType.MARKET else ForumItemType.POST)
            }
        }
    }

    private fun setupRecyclerView() {
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = galleryAdapter
        }
    }

    private fun setupFocusListeners() {
        binding.inputTitle.onFocusChangeListener = focusChangeListener
        binding.inputDescription.onFocusChangeListener = focusChangeListener
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed rather
     * than the fragment.
     */
    private fun setupObservers() {
        viewModel.errorTitle.observe(viewLifecycleOwner, ::showTitleError)
        viewModel.errorDescription.observe(viewLifecycleOwner, ::showDescriptionError)
        viewModel.images.observe(viewLifecycleOwner, ::updateImages)
    }

    /**
     * A null resource id clears the field's error text.
     */
    private fun showTitleError(@StringRes resId: Int?) {
        binding.inputLayoutTitle.error = resId?.let { getString(it) }
    }

    private fun showDescriptionError(@StringRes resId: Int?) {
        binding.inputLayoutDescription.error = resId?.let { getString(it) }
    }

    private fun updateImages(images: List<Image>) {
        galleryAdapter.submitList(images)
    }

    /**
     * Initialized at construction, so it is set before onViewCreated assigns it to both inputs.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus -> scrollToInputOnFocus(view, hasFocus) }
}
