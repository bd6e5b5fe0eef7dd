/*
 * An About screen that fills a header with the app version and build date, shows the developer
 * name from the view model and loads the developer image. It also wires taps to open a web page,
 * send a feedback email, list third-party licences and show the font licence in a dialog. onCreate
 * only sets up the transition animation. onViewCreated then sets up the header, click listeners
 * and observers after the super call, once the view and binding exist.
 */
package com.mitanix.feature_about.ui.view

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AboutAppFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import org.jetbrains.anko.browse

class AboutAppFragment :
    BaseSwpDetailFragment<AboutAppFragmentBinding, AboutAppViewModel>(
        AboutAppViewModel::class,
        R.layout.about_app_fragment
    ) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitionAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()
        setupClickListeners()
        setupObservers()
    }

    private fun setupHeader() {
        (view?.findViewById<View>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)?.title = " "
        // The CHANGING transition animates size changes of the content layout's children, for
        // example when txtContent gets its text later from the developer-name observer.
        binding.contentLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // The version label puts two values into the format string: the version name, then the
        // build date formatted by getFormattedDate.
        binding.txtVersion.text = getString(
            R.string.about_app_label_version,
            BuildingConfig.appVersionName,
            BuildingConfig.appBuildDate.getFormattedDate()
        )
    }

    private fun setupClickListeners() {
        binding.imgDralaniaLogo.setOnClickListener(::openDralaniaWebsite)

        binding.btnSendFeedback.setOnClickListener(::sendFeedbackEmail)

        (view?.findViewById<View>(com.mitanix.feature_about.R.id.txtLibrariesLicences) as MaterialCardView)
            .setOnClickListener(::openThirdPartyLicenses)
        (view?.findViewById<View>(com.mitanix.feature_about.R.id.txtFontLicence) as MaterialCardView)
            .setOnClickListener(::openFontLicence)
    }

    private fun setupObservers() {
        // The developer name comes in through LiveData tied to viewLifecycleOwner, so updates stop
        // once the view is destroyed. The image below is loaded once from the current URL and is
        // not observed.
        viewModel.developerName.observe(viewLifecycleOwner, ::showDeveloperName)
        binding.imgDeveloperLogo.loadImage(
            viewModel.developerImageUrl,
            placeholderIcon = ImagePlaceholderType.OTHER to binding.imgPhotoPlaceholder
        )
    }

    private fun showDeveloperName(developerName: String?) {
        binding.txtContent.text = getString(
            R.string.about_app_label_content,
            developerName
        )
    }

    private fun openDralaniaWebsite(view: View) {
        view.context.browse(BuildingConfig.dralaniaWebUrl)
    }

    private fun sendFeedbackEmail(view: View) {
        // The analytics event is sent before the email intent is posted to the UI thread, so a tap
        // is counted even if no mail app handles the intent.
        viewModel.sendAnalytics("FeedbackTap")
        requireActivity().runOnUiThread {
            binding.btnSendFeedback.context.sendEmailIntent(
                mailAddress = getString(R.string.about_app_feedback_mail),
                subject = getString(
                    R.string.access_card_detail_report_issue_mail_subject,
                    BuildingConfig.buildingName
                )
            )
        }
    }

    private fun openThirdPartyLicenses(view: View) {
        // The title is set statically before launching, so the licences menu activity picks it up
        // when it starts.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.about_app_action_thirdPartyLicenses))
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    private fun openFontLicence(view: View) {
        // The whole raw licence file is read into memory and decoded as UTF-8 to become the dialog
        // message; the OK button only dismisses the dialog.
        val fontLicence = resources.openRawResource(com.mitanix.feature_about.R.raw.font_licence_lato).readBytes()
            .toString(Charsets.UTF_8)
        activity?.createDialog(
            title = context?.getString(R.string.about_app_action_fontLicense),
            message = fontLicence,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) { dialog: DialogInterface? ->
                dialog?.dismiss()
            }
        )?.show()
    }

    override val analyticsScreenName: String get() = "About_App"
}
