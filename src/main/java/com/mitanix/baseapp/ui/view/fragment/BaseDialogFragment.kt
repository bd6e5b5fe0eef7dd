package com.mitanix.baseapp.ui.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.BR
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.find
import org.jetbrains.anko.textColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Base class for all DialogFragments in the app. This class is using
 * a [BaseFragmentViewModel] to bind data to views
 * using data bindings. It also listens to updates of the [BaseFragmentViewModel.snackMessage]
 * LiveData field to know when to show a Snackbar with a message and will show a blocking
 * progress indicator when [BaseFragmentViewModel.blockingProgressVisible] is set to true.
 *
 * It also sets the custom animation for entering and leaving and sets the theme
 * R.style.Swp_DialogFullscreen.
 *
 * @param VIEW_MODEL the [BaseFragmentViewModel] that should be used for this DialogFragment
 * @param DATA_BINDING the [ViewDataBinding] that should be used
 * @param classType the class of the view model
 * @param layoutId the layout that should be inflated and used as the view for this Dialog
 *
 * @property viewModel the [BaseFragmentViewModel] for this screen
 * @property binding the [ViewDataBinding] for this screen
 * @property firebaseAnalytics the FirebaseAnalytics instance (cannot be modified)
 */
abstract class BaseDialogFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>
constructor(
    classType: KClass<VIEW_MODEL>,
    @LayoutRes private val layoutId: Int
) : AppCompatDialogFragment(), LifecycleObserver {

    lateinit var binding: DATA_BINDING

    @Suppress("MemberVisibilityCanBePrivate")
    open val viewModel: VIEW_MODEL by viewModel(clazz = classType, parameters = {
        arguments?.let { parametersOf(it) } ?: parametersOf()
    })

    @Suppress("MemberVisibilityCanBePrivate")
    val firebaseAnalytics: FirebaseAnalytics by inject()

    @ColorRes
    open var backgroundColorResId = R.color.color_access_dialog_background
    private lateinit var rootView: View

    /**
     * Waits 100 ms and shows the indicator only if the flag is still true, so short operations
     * never flash it.
     */
    private fun showBlockingProgress(): Job = lifecycleScope.launch {
        delay(100)
        if (viewModel.blockingProgressVisible.value == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                (view?.findViewById<View>(R.id.progressBar) as? ProgressBar)?.visibility = View.VISIBLE
                (view?.findViewById<View>(R.id.progressBackground) as? ImageView)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each view is hidden only if it exists and has the expected type.
     */
    private fun hideProgressIndicators() {
        view?.findViewById<View>(R.id.progressBar)?.let {
            if (it is ProgressBar) {
                it.setGone()
            }
        }
        view?.findViewById<View>(R.id.progressBackground)?.let {
            if (it is ImageView) {
                it.setGone()
            }
        }
    }

    override fun getTheme(): Int = R.style.Swp_DialogFullscreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as DATA_BINDING
        // Ties LiveData bound in the layout to the view lifecycle. The layout must declare a "vm"
        // variable.
        view.lifecycleOwner = viewLifecycleOwner
        view.setVariable(BR.vm, viewModel)
        rootView = view.root
        binding = view
        // Observed here, before onViewCreated, using the fragment as lifecycle owner.
        observeBlockingProgress()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by now, so its animation and background can be set.
        dialog?.window?.apply {
            attributes?.windowAnimations = R.style.Swp_DialogAnimation
            setBackgroundDrawableResource(backgroundColorResId)
        }
        lifecycle.addObserver(this)
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        observeSnackMessage()
    }

    private fun observeBlockingProgress() {
        viewModel.blockingProgressVisible.observe(this) { isVisible ->
            when {
                // A null value matches neither branch and changes nothing.
                isVisible == true -> showBlockingProgress()
                isVisible == false -> {
                    hideProgressIndicators()
                }
            }
        }
    }

    private fun observeSnackMessage() {
        viewModel.snackMessage.observe(viewLifecycleOwner, Observer { snackMessage ->
            dialog?.window?.findViewById<View>(android.R.id.content)?.let { view ->
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Closes the keyboard first so it doesn't cover the Snackbar. HIDE_NOT_ALWAYS
                // leaves a keyboard that was opened explicitly.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(this@BaseDialogFragment.view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                Snackbar.make(view, snackMessage, Snackbar.LENGTH_SHORT)
                    .also {
                        // Overrides the default Snackbar colors with the app's text and background
                        // colors.
                        it.view.find<TextView>(R.id.snackbar_text).textColor = getColorCompat(R.color.color_text)
                        it.view.backgroundColor = getColorCompat(R.color.color_background)
                    }.show()
            }
        })
    }
}
