/*
 * Shows a non-cancelable dialog while an access card is issued. A bouncing arrow animation plays
 * at once, and after six seconds a tip carousel driven by a segmented progress bar appears. Each
 * page change updates the tip text and analytics screen, and the last page adds a blurred overlay
 * with Bluetooth, location or NFC indicators. When the bar finishes, the flow passes through a
 * settings dialog or the Bluetooth permission request as the view model requires, and every path
 * ends in startFinalAnimation, which docks the card, shows the finished state and dismisses the
 * dialog six seconds later. Issuing and API error messages from the view model dismiss it early.
 */
package com.mitanix.component_access.ui.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.base.ui.extension.getNavigationResult
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.IssueCardDialogFragmentBinding
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.UserMessage
import jp.wasabeef.blurry.Blurry
import org.jetbrains.anko.dimen
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener

@Suppress("TooManyFunctions")
class IssueCardDialogFragment :
    BaseAccessCardDialogFragment<IssueCardDialogFragmentBinding>(R.layout.issue_card_dialog_fragment) {

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the activity-result API requires; results go to onPermissionResult.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResult)

    init {
        // Back press and outside taps cannot close the dialog until the final animation ends and
        // sets this back to true.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), "Generating_tutorial_initial", null)
        binding.toolbar.setNavigationOnClickListener(this::dismissOnNavigationClick)
        binding.imgDownloadCardArrow.postDownloadCardAnimation()
        // The user cannot swipe; pages change only through the segmented progress bar, which is
        // bound to this pager in the delayed block below.
        binding.viewPager.isUserInputEnabled = false
        val pagerAdapter = IssueCardTipPagerAdapter()
        // Only the drawable of each triple feeds the adapter; the analytics name and tip string
        // are read by index in onPage.
        pagerAdapter.submitList(featureList.map { it.first })
        binding.viewPager.adapter = pagerAdapter
        // After 6000 ms the download icons shrink and the carousel appears; the isAdded check
        // skips this if the dialog was dismissed meanwhile, since requireActivity throws when the
        // fragment is detached.
        binding.mainContent.postDelayed({

            if (isAdded) {
                binding.imgDownloadCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = requireActivity().dimen(R.dimen.dimen_80)
                }
                binding.imgDownloadCardArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = requireActivity().dimen(R.dimen.dimen_64)
                }
                binding.layoutViewPager.setVisible()
                binding.txtTipHeader.setVisible()
                binding.segmentedProgressBar.setVisible()
                binding.segmentedProgressBar.setViewPager(binding.viewPager)
                // From here on, onPage and onFinished drive the rest of the flow.
                binding.segmentedProgressBar.setListener(segmentedProgressBarListener)
            }
        }, 6000)
        viewModel.userMessage.observe(viewLifecycleOwner) { this.dismissOnError(it) }
    }

    /**
     * Although written after onViewCreated, this is initialized at construction, so it exists
     * before the delayed block attaches it.
     */
    private val segmentedProgressBarListener: SegmentedProgressBarListener = object : SegmentedProgressBarListener {
        override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
            // newPageIndex indexes featureList, the same list the pager adapter was built from;
            // for the four-entry list, index 2 gives the time tip and its screen name.
            binding.txtTipContent.text = getString(featureList[newPageIndex].third)
            firebaseAnalytics.setCurrentScreen(requireActivity(), featureList[newPageIndex].second, null)
            // Only the last page shows the activity overlay, for example index 2 in the
            // three-entry list. The overlay and blur appear 1200 ms after the page change, and the
            // Bluetooth and location icons show only when isBleAccessUsed is true.
            if (featureList.size - 1 == newPageIndex) {
                binding.layoutBleNfcActivity.postDelayed({
                    listOf(binding.imgBle, binding.imgBleIndicator, binding.imgLocation, binding.imgLocationIndicator)
                        .forEach { it.setVisibleOrGone(viewModel.isBleAccessUsed()) }
                    binding.layoutBleNfcActivity.setVisible()
                    Blurry.with(binding.layoutViewPager.context)
                        .radius(30)
                        .sampling(5)
                        .onto(binding.layoutViewPager)
                }, 1200)
            } else {
                // Any other page hides the overlay and removes the blur so neither carries over.
                binding.layoutBleNfcActivity.setGone()
                Blurry.delete(binding.layoutViewPager)
            }
        }

        @RequiresApi(Build.VERSION_CODES.S)
        override fun onFinished() {
            firebaseAnalytics.setCurrentScreen(requireActivity(), "Generating_tutorial_generated", null)

            val cardView = binding.accessCardView
            cardView.postDelayed({
                val settingsKey = "settingsCardDialog"
                // Bluetooth permissions needed without location goes straight to the permission
                // request. A missing background-location grant, or missing coarse and fine grants,
                // first opens the settings dialog (true for background, false for location) and
                // resumes when it returns a result. Anything else goes to
                // checkBlePermissionsThenStart.
                if (viewModel.isBlePermissionRequired() && !viewModel.isBleLocationPermissionRequired()) {
                    checkBlePermissionsThenStart(cardView)
                } else {
                    if (viewModel.isBleBackgroundLocationPermissionRequired() && !cardView.context.checkPermission(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        viewModel.navigateToSettingsCardDialog(true)
                        // Any value posted under settingsKey, including null, resumes the flow;
                        // the observer does not inspect it.
                        getNavigationResult(settingsKey)
                            ?.observe(
                                viewLifecycleOwner,
                                SettingsResultBackgroundObserver(
                                    this@IssueCardDialogFragment.segmentedProgressBarListener,
                                    cardView
                                )
                            )
                    } else if (viewModel.isBleLocationPermissionRequired() && !cardView.context.checkPermission(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) && !cardView.context.checkPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        viewModel.navigateToSettingsCardDialog(false)
                        getNavigationResult(settingsKey)
                            ?.observe(
                                viewLifecycleOwner,
                                SettingsResultLocationObserver(
                                    this@IssueCardDialogFragment.segmentedProgressBarListener,
                                    cardView
                                )
                            )
                    } else {
                        checkBlePermissionsThenStart(cardView)
                    }
                }
            }, 1200)
        }
    }

    /**
     * Ignores both the stored listener and the received value and only calls
     * checkBlePermissionsThenStart with the captured card view.
     */
    private inner class SettingsResultBackgroundObserver(
        private val listener: SegmentedProgressBarListener,
        private val cardView: AccessCardView
    ) : Observer<String?> {

        override fun onChanged(it: String?) {
            checkBlePermissionsThenStart(cardView)
        }
    }

    /**
     * Behaves exactly like SettingsResultBackgroundObserver; the two differ only in which
     * settings-dialog result they are attached to.
     */
    private inner class SettingsResultLocationObserver(
        private val listener: SegmentedProgressBarListener,
        private val cardView: AccessCardView
    ) : Observer<String?> {

        override fun onChanged(it: String?) {
            checkBlePermissionsThenStart(cardView)
        }
    }

    /**
     * Requests the three Bluetooth runtime permissions introduced in Android 12 when the view
     * model says they are needed, otherwise goes directly to the final animation; the permission
     * result path also ends in startFinalAnimation.
     */
    private fun checkBlePermissionsThenStart(cardView: AccessCardView) {
        if (viewModel.isBlePermissionRequired()) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            )
        } else {
            startFinalAnimation(cardView)
        }
    }

    /**
     * Reveals the card, initializes it with the provider and plays the dock-in animation over 3000
     * ms; the animation start and end callbacks switch the dialog to its finished state.
     */
    internal fun startFinalAnimation(cardView: AccessCardView) {
        cardView.setVisible()
        cardView.init(viewModel.accessCardProvider)
        AnimationUtils.loadAnimation(cardView.context, R.anim.dock_right_enter).apply {
            duration = 3000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.imgDownloadCardArrow.apply {
                        // Ends the show/hide loop from startDownloadCardAnimation as soon as the
                        // card starts moving.
                        this.animation = null
                        clearAnimation()
                    }
                }

                override fun onAnimationEnd(animation: Animation?) {
                    listOf(
                        binding.txtTipHeader,
                        binding.segmentedProgressBar,
                        binding.layoutViewPager,
                        binding.layoutBleNfcActivity
                    ).forEach { it.setInvisible() }
                    // The tip area now holds the finished message in place of the last tip.
                    binding.txtTipContent.text = getString(R.string.access_issue_card_generating_finished)
                    binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_white)
                    binding.imgDownloadCard.setImageResource(R.drawable.ic_notif_request_circle)
                    binding.imgDownloadCardArrow.setGone()
                    binding.imgDownloadCardCheck.setVisible()
                    // Re-enabled so the user may close the dialog during the 6000 ms before it
                    // dismisses itself.
                    isCancelable = true
                    cardView.postDelayed({ this@IssueCardDialogFragment.dismiss() }, 6000)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }.also { cardView.startAnimation(it) }
    }

    /**
     * Each triple holds a drawable, an analytics screen name and a tip string. The list is lazy so
     * the view model is first read when onViewCreated uses it, not at construction. One provider
     * gets three pages and every other provider gets four; the last page's text depends on whether
     * Bluetooth access is used.
     */
    private val featureList: List<Triple<Int, String, Int>> by lazy {
        if (viewModel.accessCardProvider == CardProvider.SALTO) {
            listOf(
                Triple(R.drawable.empty_widget_salto, "Generating_tutorial_salto", R.string.access_issue_card_generating_tips_salto),
                Triple(R.drawable.empty_widget_access, "Generating_tutorial_time", R.string.access_issue_card_generating_tips_time),
                Triple(R.drawable.empty_widget_access, "Generating_tutorial_permissions", R.string.access_issue_card_generating_tips_permissions)
            )
        } else {
            listOf(
                Triple(R.drawable.empty_widget_access, "Generating_tutorial_open", R.string.access_issue_card_generating_tips_open),
                Triple(R.drawable.empty_widget_access, "Generating_tutorial_background", R.string.access_issue_card_generating_tips_background),
                Triple(R.drawable.empty_widget_access, "Generating_tutorial_time", R.string.access_issue_card_generating_tips_time),
                Triple(
                    R.drawable.empty_widget_access, "Generating_tutorial_permissions",
                    if (viewModel.isBleAccessUsed()) R.string.access_issue_card_generating_tips_permissions else R.string.access_issue_card_generating_tips_nfc_only
                )
            )
        }
    }

    /**
     * Only BLUETOOTH_CONNECT's grant state is passed to the view model, and the final animation
     * runs whatever the outcome.
     */
    private fun onPermissionResult(it: Map<String, Boolean>) {
        viewModel.permissionGranted(
            Manifest.permission.BLUETOOTH_CONNECT,
            AccessMessageRepository.checkGrantedPermission(it, Manifest.permission.BLUETOOTH_CONNECT)
        )
        startFinalAnimation(binding.accessCardView)
    }

    /**
     * Only issuing failures and API errors close the dialog; other messages are ignored here.
     */
    private fun dismissOnError(error: UserMessage) {
        when (error) {
            is UserMessage.IssuingCardFailed -> dismiss()
            is UserMessage.ApiErrorUserMessage -> dismiss()
            else -> Unit
        }
    }

    private fun ImageView.postDownloadCardAnimation() {
        // Posted so the animation starts after the view has been attached and laid out.
        post { this.apply { startDownloadCardAnimation(this) } }
    }

    private fun dismissOnNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) = this@IssueCardDialogFragment.dismiss()

    /**
     * Builds two custom animations that move the arrow's top margin from 0 to dimen_32 and back,
     * 1200 ms each. Each one's end starts the other, so the arrow bounces until its animation is
     * cleared. If dimen_32 resolves to 32 px, interpolatedTime 0.5 gives a 16 px margin in both
     * directions.
     */
    private fun startDownloadCardAnimation(img: ImageView) {
        val animShow = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                with(img) {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = (requireActivity().dimen(R.dimen.dimen_32) * interpolatedTime).toInt()
                    }
                }
            }
        }

        val animHide = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                with(img) {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // Mirror of animShow: at interpolatedTime 0.25 the margin is 75% of
                        // dimen_32.
                        topMargin = (requireActivity().dimen(R.dimen.dimen_32) * (1 - interpolatedTime)).toInt()
                    }
                }
            }
        }

        animShow.duration = 1200
        animShow.fillAfter = true
        animShow.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                img.startAnimation(animHide)
            }
        })
        animHide.duration = 1200
        animHide.fillAfter = true
        animHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                img.startAnimation(animShow)
            }
        })
        img.startAnimation(animShow)
    }
}
