/*
 * Shows the signed-in user's profile with their photo and company logo inside a collapsing
 * toolbar. Tapping the contacts card opens an email to the profile's address. The view model's
 * profile data drives the images and the email action. The email handler reads the current profile
 * value at tap time rather than a copy kept by the fragment.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.ProfileFragmentBinding
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel

class ProfileFragment :
    BaseSwpDetailFragment<ProfileFragmentBinding, ProfileViewModel>(
        classType = ProfileViewModel::class,
        layoutId = R.layout.profile_fragment
    ) {

    override val analyticsScreenName: String = "People_Profile"

    private fun showUserProfile(user: User?) {
        // The user placeholder view is passed along with the placeholder type, so the image loader
        // can use it when the thumbnail is missing.
        binding.imgUser.loadImage(
            user?.image?.thumbnailPattern,
            ImageCropModes.RESIZE,
            4.0f,
            4.0f,
            ImagePlaceholderType.USER to binding.imgPhotoPlaceholder
        )

        val imgCompanyLogo = view?.findViewById<View>(R.id.imgCompanyLogo) as ImageView
        // After the load, the completion block switches the logo to CENTER_CROP if no drawable was
        // set.
        imgCompanyLogo.loadImage(
            user?.company?.image?.thumbnailPattern,
            heightDiv = 16f / 9f
        ) { if (imgCompanyLogo.drawable == null) imgCompanyLogo.scaleType = ImageView.ScaleType.CENTER_CROP }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.apply {
            // Despite its name, this value resolves color_white, so both the expanded and the
            // collapsed title are drawn in white.
            val colorPrimary = this@ProfileFragment.getColorCompat(R.color.color_white)
            setExpandedTitleColor(colorPrimary)
            setCollapsedTitleTextColor(colorPrimary)
        }
        // In this visual style, the photo card's background is removed.
        if (viewModel.isSlGreenVisualStyle) {
            binding.cardUserPhoto.setBackground(null)
        }

        viewModel.profile.observe(viewLifecycleOwner) { showUserProfile(it) }
        binding.cardViewContacts.setOnClickListener { sendContactEmail(it) }
    }

    /** -- User interactions -- */
    private fun sendContactEmail(view: View) {
        // If the profile is not loaded yet or has no email, the tap does nothing.
        viewModel.profile.value?.email?.let {
            requireContext().sendEmailIntent(it)
        }
    }
}
