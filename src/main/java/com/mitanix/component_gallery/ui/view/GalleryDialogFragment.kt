/*
 * Shows a list of images in a ViewPager2 and keeps the pager's page and the view model's position
 * in step in both directions. The companion's showGalleryDialog blurs the host activity and packs
 * the images and a start index into a JSON argument. It then shows the dialog and removes the blur
 * when the empty fragment result sent from onDismiss arrives. The view model supplies images,
 * position and a title. Page swipes write back to it through a callback that is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.mitanix.component_gallery.ui.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.github.mmin18.widget.RealtimeBlurView
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.hideBlurryView
import com.mitanix.baseapp.domain.utils.showBlurryView
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_gallery.R
import com.mitanix.component_gallery.data.mapper.GalleryMapper
import com.mitanix.component_gallery.databinding.FragmentGalleryDialogBinding
import com.mitanix.component_gallery.domain.entity.Gallery
import com.mitanix.component_gallery.ui.adapter.GalleryPagerAdapter
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel

class GalleryDialogFragment : BaseDialogFragment<FragmentGalleryDialogBinding, GalleryViewModel>(
    GalleryViewModel::class,
    R.layout.fragment_gallery_dialog
) {
    /**
     * Backs the overridden backgroundColorResId, so a caller can replace the default color after
     * construction.
     */
    private var backgroundColorRes = R.color.color_gallery_dialog_background

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe pushes the new page into the view model, and syncPosition then finds
                // currentItem already equal to it, so the update does not loop.
                viewModel.updatePosition(position)
            }
        }

    override var backgroundColorResId: Int
        get() = backgroundColorRes
        set(value) {
            backgroundColorRes = value
        }

    private fun observeViewModel() {
        viewModel.images.observe(viewLifecycleOwner, ::bindImages)
        viewModel.position.observe(viewLifecycleOwner, ::syncPosition)
        viewModel.title.observe(viewLifecycleOwner, ::showTitle)
    }

    private fun bindImages(list: List<Image>?) {
        if (list != null) {
            // A null list keeps the current adapter, but the pre-draw listener below is still
            // added.
            binding.viewPager.adapter = GalleryPagerAdapter(GalleryPagerAdapter.Type.LARGE, list)
        }
        // Resumes a postponed enter transition just before the pager's next draw, once its pages
        // are laid out.
        OneShotPreDrawListener.add(binding.viewPager) {
            startPostponedEnterTransition()
        }
    }

    private fun syncPosition(position: Int?) {
        // The guard skips redundant moves: position 3 with currentItem 3 does nothing. Passing
        // false jumps straight to the page instead of smooth-scrolling through the pages in
        // between.
        if (position != null && binding.viewPager.currentItem != position) {
            binding.viewPager.setCurrentItem(position, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The empty bundle is only a signal; the listener added in showGalleryDialog reacts to it
        // by removing the blur.
        setFragmentResult(GALLERY_DIALOG_TAG, bundleOf())
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onPause() {
        super.onPause()
        // Leaving the dialog, including on the way to dismissal, locks the activity back to
        // portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // While the gallery is in front, the activity may rotate freely.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun onNavigationClick(view: View) {
        dismiss()
    }

    private fun showTitle(title: SpannableString?) {
        binding.txtPage.text = title
    }

    companion object {
        const val GALLERY_DIALOG_TAG = "galleryDialog"

        fun Fragment.showGalleryDialog(
            fragmentManager: FragmentManager,
            image: Image,
            imageList: List<Image>?
        ): GalleryDialogFragment {
            val dialog = GalleryDialogFragment()
            requireActivity().apply {
                this@showGalleryDialog.showBlurryView(findViewById<RealtimeBlurView>(R.id.blurViewOuter))
            }
            // Fall back to the single image when no list is given
            val images = imageList.orEmpty().ifEmpty { listOf(image) }
            dialog.arguments = bundleOf(
                Pair(
                    "galleryJson",
                    GalleryMapper.toJson(
                        Gallery(
                            images,
                            images.indexOf(image)
                        )
                    )
                )
            )
            dialog.show(fragmentManager, GALLERY_DIALOG_TAG)
            // Uses the same GALLERY_DIALOG_TAG key as onDismiss, so dismissing the dialog clears
            // the blur added above.
            dialog.setFragmentResultListener(GALLERY_DIALOG_TAG) { _, _ ->
                dialog.requireActivity().apply {
                    dialog.hideBlurryView(findViewById<RealtimeBlurView>(R.id.blurViewOuter))
                }
            }
            return dialog
        }
    }
}
