/*
 * Shows the signed-in user's profile inside a single-page view pager and lets the user change the
 * profile photo and sign out. Taps on the photo or the take-picture label go to the view model.
 * The bottom sheet built here then offers camera, gallery or delete, and each choice reports back
 * to the view model. LiveData observers redraw the photo from either the stored or the newly
 * chosen image, and any app state change rebuilds the options menu. The sign-out menu item asks
 * for confirmation before calling the view model.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.domain.utils.showLayoutRevealAnimation
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyProfileFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyProfilePagerAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel

class MyProfileFragment :
    BaseSwpViewPagerFragment<MyProfileFragmentBinding, MyProfileViewModel>(
        MyProfileViewModel::class,
        R.layout.my_profile_fragment
    ) {
    override val analyticsScreenName: String? = null

    /**
     * Returns null when the fragment has no activity or when createBottomSheet yields null. The
     * `!!` lookups require the inflated layout to contain all three ids, or building the sheet
     * throws.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog? {
        var bottomSheetDialog: BottomSheetDialog? = null

        activity?.let { activity ->
            layoutInflater.inflate(
                R.layout.layout_bottom_sheet_change_profile_picture,
                null
            ).let { bottomSheetView ->
                bottomSheetDialog = activity.createBottomSheet(bottomSheetView)?.apply {
                    findViewById<View>(R.id.txtTakePhoto)!!.setOnClickListener(::onTakePhotoClick)
                    findViewById<View>(R.id.txtGallery)!!.setOnClickListener(::onGalleryClick)
                    findViewById<View>(R.id.txtDeletePhoto)!!.setOnClickListener(::showDeletePhotoConfirmation)
                }
            }
        }

        return bottomSheetDialog
    }

    /**
     * The unused View parameter lets this be passed as a click-listener reference. Only the OK
     * button deletes the photo, and the negative button adds no action of its own.
     */
    private fun showDeletePhotoConfirmation(view: View) {
        activity?.createBottomSheetDialog (
            title = getString(R.string.profile_label_delete_profile_photo_confirmation),
            null,
            cancelable = true,
            animationResId = R.raw.lottie_delete_anim,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done){
                viewModel.onDeletePhotoClicked()
            },
            negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close){
                // No action
            }
        )?.show()
    }

    /**
     * This screen has no tab strip, so it reports null.
     */
    override val tabLayout: TabLayout?
        get() = null

    override val viewPager: ViewPager
        get() = binding.viewPager

    /**
     * Lazy, so `getString` and `childFragmentManager` are first used after the fragment is
     * attached. `linkedMapOf` keeps insertion order, so pages appear in the order their entries
     * are listed. Each entry maps a title to the fragment class for that page, and there is one
     * page now.
     */
    override val pagerAdapter: MyProfilePagerAdapter by lazy {
        MyProfilePagerAdapter(
            fragmentManager = childFragmentManager,
            pageList = linkedMapOf(
                getString(R.string.profile_label_profile) to EditMyProfileFragment::class
                 // Can append further items if required
            )
        )
    }

    override var offscreenPageAmount: Int = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to `viewLifecycleOwner` with RESUMED, so the sign-out item appears only while the
        // view is resumed. The provider is removed when the view is destroyed, which avoids
        // duplicate menus after the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider{
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.my_profile_menu, menu)
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns true only for sign-out, so other items stay unhandled here and pass on
                // to other handlers.
                if (menuItem.itemId == R.id.menu_my_profile_sign_out){
                    activity?.createDialog(
                        title = getString(R.string.profile_action_logout),
                        message = getString(R.string.profile_label_logoutConfirm),
                        true,
                        positiveButton = Triple(getString(R.string.profile_label_logoutConfirmYes), R.drawable.ic_done){
                            // Sign-out is requested before the dialog is dismissed. The dialog
                            // reference may be null, hence the safe call.
                            viewModel.onClickSignOut()
                            it?.dismiss()
                        },
                        negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close){
                            it?.dismiss()
                        }
                    )?.show()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // In this visual style the rounded frame is swapped for the dialog frame, and the card's
        // corner radius is zeroed.
        if (viewModel.isSlGreenVisualStyle){
            binding.roundedCornerFrameLayout.setGone()
            binding.dialogFrameLayout.setVisible()
            binding.roundedCornerCardLayout.radius = 0f
        }
        // The photo and the take-picture label both trigger the same view model call.
        binding.imgUser.setOnClickListener(::onUserImageClick)
        binding.txtTakePicture.setOnClickListener(::onTakePictureClick)
        showLayoutRevealAnimation(binding.txtTakePicture)
    }

    override fun setupObservers() {
        // All three observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.userPhoto.observe(viewLifecycleOwner, ::bindUserPhoto)
        viewModel.newUserPhoto.observe(viewLifecycleOwner, ::bindNewUserPhoto)
        viewModel.appState.observe(viewLifecycleOwner, ::onAppStateChanged)
    }

    private fun onTakePhotoClick(v: View) {
        takePhoto(true) {
            viewModel.onChangeProfilePhoto(photoUri = it.toString())
        }
    }

    private fun onGalleryClick(v: View) {
        pickPhotoFromGallery{
            viewModel.onChangeProfilePhoto(photoUri = it.toString())
        }
    }

    private fun onUserImageClick(v: View) {
        viewModel.onShowBottomSheet()
    }

    private fun onTakePictureClick(v: View) {
        viewModel.onShowBottomSheet()
    }

    /**
     * Prefers the thumbnail pattern and falls back to the uri. A null image, or one with neither
     * value, passes null to `loadImage`.
     */
    private fun bindUserPhoto(image: Image?) {
        binding.imgUser.loadImage(
            thumbnailPattern = image?.thumbnailPattern ?: image?.uri,
            mode = ImageCropModes.RESIZE,
            widthDiv = 4f,
            heightDiv = 4f,
            placeholderIcon = ImagePlaceholderType.PHOTO to binding.imgPhotoPlaceholder,
        )
    }


    /**
     * Loads exactly like `bindUserPhoto`, so whichever LiveData emitted last decides the photo
     * shown.
     */
    private fun bindNewUserPhoto(image: Image?) {
        binding.imgUser.loadImage(
            thumbnailPattern = image?.thumbnailPattern ?: image?.uri,
            mode = ImageCropModes.RESIZE,
            widthDiv = 4f,
            heightDiv = 4f,
            placeholderIcon = ImagePlaceholderType.PHOTO to binding.imgPhotoPlaceholder,
        )
    }

    /**
     * The state value itself is ignored. Every change forces the menu to be rebuilt through
     * `onCreateMenu`.
     */
    private fun onAppStateChanged(appState: AppState) {
        activity?.invalidateOptionsMenu()
    }
}
