/*
 * Runs the email sign-in screen. When the view is created, it subscribes to email validation
 * errors, sets up the toolbar, builds a legal sentence with two tappable links, and wires the
 * continue button and the email field. Sign-in goes to the view model from the button and from the
 * keyboard's send action. The error resource id that comes back is shown on the email input
 * layout. Tapping or focusing the email field collapses the app bar and scrolls the content to its
 * end. Depending on BuildingConfig flags, the building image either fades as the app bar collapses
 * or plays an animated GIF.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.hideKeyboard
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignInFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import kotlin.math.abs

class SignInFragment : BaseSwpToolbarFragment<SignInFragmentBinding, SignInViewModel>(
    SignInViewModel::class,
    R.layout.sign_in_fragment
) {

    override val analyticsScreenName: String = "Registration_MailInput"

    override fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onAppBarOffsetChanged(appBarLayout, verticalOffset)

        if (viewModel.isSlGreenVisualStyle) {
            val imgBuilding: ImageView = requireView().findViewById(R.id.imgBuilding)
            // Maps the offset to opacity over the first 100 pixels of collapse. An offset of 0
            // gives 1.0, -40 gives 0.6 and -100 gives 0.
            val alpha: Float = (100f - abs(verticalOffset)) / 100f
            imgBuilding.alpha = alpha
            // The image is hidden once alpha is 0.05 or less, which means offsets of -95 and
            // beyond.
            imgBuilding.setVisibleOrGone(alpha > 0.05f)
        }
    }

    override val showBackButton: Boolean = false

    override val toolbarTitleResId: Int =
        if (BuildingConfig.isSlGreenAppFamily && !BuildingConfig.isOneVanderbilt)
            R.string.building_name_capitalized
        else
            R.string.building_name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        setupDashboardToolbar()
        setupTermsText()
        setupClickListeners()

        // Show building animation for One Vanderbilt
        if (BuildingConfig.isOneVanderbilt) {
            showBuildingAnimation()
        }
    }

    private fun showBuildingAnimation() {
        val visual: ImageView = requireView().findViewById(R.id.imgBuilding)
        visual.setVisible()

        // Glide.with(this) binds the GIF request to this fragment's lifecycle.
        Glide.with(this)
            .asGif()
            .load(R.raw.anim_building_vanderbilt)
            .into(visual)
    }

    private fun setupObservers() {
        viewModel.emailInputError.observe(viewLifecycleOwner) { errorInputResId ->
            showEmailError(errorInputResId)
        }
    }

    /**
     * Sets a legal text containing two clickable parts (terms and conditions, privacy policy),
     * both tinted with the signature color.
     */
    private fun setupTermsText() {
        val termsConditionsText = getString(R.string.registration_mailInput_button_termsconditions)
        val privacyPolicyText = getString(R.string.privacyPolicy_label_title)
        val termsTextClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onClickTermsAndConditions()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link look with no underline and the signature color. The
                // privacy span below repeats this.
                ds.isUnderlineText = false
                ds.color = requireContext().getColorCompat(R.color.color_signature)
            }
        }
        val privacyTextClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onClickPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = requireContext().getColorCompat(R.color.color_signature)
            }
        }
        val txtTermsTitle = requireView().findViewById<TextView>(R.id.txtTermsTitle)
        // Formats the full sentence with both link texts substituted. Each link is then found in
        // that result to attach its span.
        val spTermsTitle = SpannableString(
            getString(
                R.string.registration_label_mail_privacy_agree_full,
                termsConditionsText,
                privacyPolicyText
            )
        )
        // Each span covers the first occurrence of its text, from indexOf to indexOf plus length.
        // For example, text found at index 20 with length 18 spans 20 up to 38.
        spTermsTitle.setSpan(
            termsTextClickableSpan,
            spTermsTitle.toString().indexOf(termsConditionsText),
            spTermsTitle.toString().indexOf(termsConditionsText) + termsConditionsText.length,
            0
        )
        spTermsTitle.setSpan(
            privacyTextClickableSpan,
            spTermsTitle.toString().indexOf(privacyPolicyText),
            spTermsTitle.toString().indexOf(privacyPolicyText) + privacyPolicyText.length,
            0
        )
        txtTermsTitle.text = spTermsTitle
        // LinkMovementMethod routes taps on the ClickableSpans to their onClick. Without it, the
        // links would not respond.
        txtTermsTitle.movementMethod = LinkMovementMethod.getInstance()
        // Sets the highlight shown while a link is pressed to the same color as the spans.
        txtTermsTitle.highlightColor = getColorCompat(R.color.color_signature)
    }

    private fun setupClickListeners() {
        val btnContinue: MaterialButton = requireView().findViewById(R.id.btnContinue)
        btnContinue.setOnClickListener { view ->
            onSignInClicked(view)
        }

        val inputEmail: TextInputEditText = requireView().findViewById(R.id.inputEmail)

        inputEmail.setOnClickListener { view ->
            onEmailClicked(view)
        }

        inputEmail.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }

        inputEmail.setOnEditorActionListener { view, actionId, event ->
            onEmailEditorAction(view, actionId, event)
        }
    }

    private fun onEmailClicked(view: View) {
        scrollToBottom()
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val contentLayout: NestedScrollView =
                requireView().findViewById(R.id.contentLayout)
            // The scroll is posted to run 300 ms later, after the focus change has been handled,
            // rather than inside the listener.
            contentLayout.postDelayed({
                scrollToBottom()
            }, 300)
        }
    }

    private fun onEmailEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the send action starts sign-in and consumes the event by returning true. Any other
        // action returns false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            viewModel.onClickSignIn()
            // Does nothing if the fragment has no activity.
            activity?.hideKeyboard()
            return true
        }

        return false
    }

    private fun onSignInClicked(view: View) {
        viewModel.onClickSignIn()
    }

    private fun scrollToBottom() {
        val appbar: AppBarLayout = requireView().findViewById(R.id.appbar)
        // Collapses the app bar before the content scrolls.
        appbar.setExpanded(false)
        val contentLayout: NestedScrollView =
            requireView().findViewById(R.id.contentLayout)
        // Passing Integer.MAX_VALUE on both axes asks for the farthest position. NestedScrollView
        // clamps this to its scroll range, which lands at the bottom.
        contentLayout.smoothScrollTo(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private fun showEmailError(errorInputResId: Int?) {
        val inputLayoutEmail: TextInputLayout =
            requireView().findViewById(R.id.inputLayoutEmail)
        // A null id sets error to null and clears it. Otherwise the id is resolved to its string.
        inputLayoutEmail.error = errorInputResId?.let(::getString)
    }
}
