/*
 * Handles the sign-up form with a full name and a message. Continue sends the current text of both
 * inputs to the view model. The view model reports a full-name error back through
 * fullNameInputError, which is shown on the input layout. When either input gains focus, the
 * scroll view moves to its end after 300 ms.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignUpFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel

class SignUpFragment : BaseSwpFragment<SignUpFragmentBinding, SignUpViewModel>(
    SignUpViewModel::class,
    R.layout.sign_up_fragment
) {

    override val analyticsScreenName: String = "Registration_Message"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupObservers()
    }

    private fun setupClickListeners() {
        binding.btnContinue.setOnClickListener { view ->
            onContinueClicked(view)
        }

        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onFullNameFocusChanged(view, hasFocus)
        }

        // One listener serves both inputs, so focusing the message field also triggers the scroll,
        // despite the handler's name.
        binding.inputFullName.onFocusChangeListener = focusChangeListener
        binding.inputMessage.onFocusChangeListener = focusChangeListener
    }

    private fun onFullNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.scrollViewContent.postDelayed({
                binding.scrollViewContent.smoothScrollTo(
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE
                )
            }, 300)
        }
    }

    private fun setupObservers() {
        viewModel.fullNameInputError.observe(viewLifecycleOwner, ::showFullNameError)
    }

    private fun onContinueClicked(view: View) {
        submitForm()
    }

    private fun submitForm() {
        // An empty field is sent as an empty string. Any checking is left to the view model, whose
        // errors come back through fullNameInputError.
        viewModel.onClickContinue(
            binding.inputFullName.text.toString(),
            binding.inputMessage.text.toString()
        )
    }

    private fun showFullNameError(errorInputResId: Int?) {
        // A null id clears the error, while a resource id is resolved to its string.
        binding.inputLayoutFullName.error = errorInputResId?.let(::getString)
    }
}
