/*
 * Drives a four-digit verification code screen. The typed code lives in one input field, and each
 * change to that text is copied into four digit boxes, while a LiveData position picks which box
 * gets the selected background. Tapping a box or the error text asks the view model to clear the
 * code, and the view model's clear event empties the input, which repeats the copying.
 * Verification starts from the button or the keyboard's send action, and view model errors turn
 * all four boxes to the error background until the next highlight resets them.
 */
package com.mitanix.feature_auth.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.ui.extension.hideKeyboard
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.CodeVerificationFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

class CodeVerificationFragment :
    BaseSwpFragment<CodeVerificationFragmentBinding, CodeVerificationViewModel>(
        CodeVerificationViewModel::class,
        R.layout.code_verification_fragment
    ) {

    override val analyticsScreenName: String
        get() = "Registration_Verification"

    // 1-based index of the digit box to highlight, 0 when all boxes are filled
    private var selectedPosition = MutableLiveData(1)

    /**
     * Pads missing digits and marks the first empty box; a typed character equal to it is treated
     * as empty too.
     */
    private val emptyChar = Char(32)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus has to land on the input field, because the four boxes only display what is typed
        // there.
        showKeyboard()
        showEmailDescription()
        setupListeners()
        setupObservers()
    }

    private fun setupListeners() {
        listOf(
            binding.txt1,
            binding.txt2,
            binding.txt3,
            binding.txt4
        ).forEach { it.onClick { viewModel.clearInputCode(); showKeyboard() } }

        binding.btnVerify.onClick { viewModel.onClickVerifyCode(binding.inputCode.text.toString()) }

        binding.inputCode.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.onClickVerifyCode(binding.inputCode.text.toString())
                activity?.hideKeyboard()
            }
        }

        binding.inputCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirror the hidden input into the four digit boxes, padding missing digits
                val string = (0 .. 3).map { i -> s?.getOrNull(i) ?: emptyChar }

                // The flag keeps only the first empty slot. For example, "12" pads to 1, 2, empty,
                // empty, so position 3 is posted and box 3 is highlighted.
                var isEmptyCharFound = false
                for (i in 0 .. 3) {
                    if (!isEmptyCharFound && string[i] == emptyChar) {
                        selectedPosition.postValue(i + 1)
                        isEmptyCharFound = true
                    }
                }

                binding.btnVerify.apply {
                    // The button is enabled only at exactly four characters, so both shorter and
                    // longer input disable it.
                    isEnabled = s?.length == 4
                }

                // With no padding left, 0 is posted, and highlightPosition then selects no box.
                if (!string.contains(emptyChar)) {
                    selectedPosition.postValue(0)
                }

                binding.txt1.text = string[0].toString()
                binding.txt2.text = string[1].toString()
                binding.txt3.text = string[2].toString()
                binding.txt4.text = string[3].toString()
            }
        })
    }

    private fun showEmailDescription() {
        arguments?.getString("userEmail")?.let {
            binding.txtDescription.text = SpannableString(
                getString(R.string.registration_label_pin_description, it)
            ).run {
                // Makes the first occurrence of the email inside the formatted description bold.
                setSpan(StyleSpan(Typeface.BOLD), indexOf(it), indexOf(it) + it.length, 0)
                this
            }
        }
    }

    private fun showKeyboard() {
        binding.inputCode.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
        imm.showSoftInput(binding.inputCode, 0)
    }

    @SuppressLint("RestrictedApi", "ClickableViewAccessibility")
    private fun setupObservers() {
        selectedPosition.observe(viewLifecycleOwner) { position -> onPositionChanged(position) }
        // The event's value is ignored; any emission empties the input.
        viewModel.clearInputCode.observe(viewLifecycleOwner) { clearInput( it) }
        viewModel.errorTextMessage.observe(viewLifecycleOwner) { showError(it) }
    }

    private fun showError(errorTextMessage: Any?) {
        if (errorTextMessage != null) {
            // An Int is read as a string resource id; any type other than String or Int throws.
            binding.txtError.text = when(errorTextMessage) {
                is String -> errorTextMessage
                is Int -> getString(errorTextMessage)
                else -> throw Throwable("unknown error text message type")
            }
            binding.txtError.setVisible()
            // Tapping the error text clears the code, which posts position 1 and so hides the
            // error again through highlightPosition.
            binding.txtError.onClick { viewModel.clearInputCode() }
            listOf(
                binding.txt1,
                binding.txt2,
                binding.txt3,
                binding.txt4
            ).forEach { it.backgroundResource = R.drawable.bg_verification_error }
        } else {
            // A null message hides the error text inside uiWork and leaves the box backgrounds
            // unchanged.
            uiWork {
                binding.txtError.setGone()
            }
        }
    }

    private fun onPositionChanged(position: Int?) = position?.run {
        highlightPosition(this)
    }

    /**
     * Setting empty text fires the text watcher, which blanks the boxes, disables the button and
     * posts position 1.
     */
    private fun clearInput(callback: Any?) =
        binding.inputCode.setText("")


    private fun highlightPosition(position: Int) {
        listOf(
            binding.txt1,
            binding.txt2,
            binding.txt3,
            binding.txt4
        ).forEach { it.backgroundResource = R.drawable.bg_verification_not_selected }
        // Any position change, including one caused by typing, hides a shown error and replaces
        // the error backgrounds set by showError.
        binding.txtError.setGone()
        // Positions outside 1 to 4, such as 0, map to null, so every box keeps the not-selected
        // background.
        when(position) {
            1 -> binding.txt1
            2 -> binding.txt2
            3 -> binding.txt3
            4 -> binding.txt4
            else -> null
        }?.backgroundResource = R.drawable.bg_verification_selected
    }

    companion object
}
