/*
 * Inflates a data-binding layout, binds the Koin-supplied view model to the layout's vm variable,
 * and registers the fragment and the view model as lifecycle observers. The view model is resolved
 * lazily on first access, with the fragment's arguments bundle passed as a Koin parameter. After
 * the view exists, the view model's blockingProgressVisible is copied into the hosting
 * BaseActivity's view model. If a subclass supplies a bottom sheet, bottomSheetVisible shows or
 * dismisses it. binding and fragmentLayout are set only in onCreateView, so reading them earlier
 * throws.
 */
package com.mitanix.base.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.BR
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

abstract class BaseFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel> constructor(
    classType: KClass<VIEW_MODEL>,
    private val layoutRes: Int
) : Fragment(), LifecycleObserver {

    lateinit var binding: DATA_BINDING
    /**
     * The parameter lambda runs when the view model is first resolved, and it reads arguments at
     * that moment; with no arguments it passes empty parameters.
     */
    private val viewModelLazy = viewModel(clazz = classType) {
        arguments?.let {
            parametersOf(it)
        } ?: parametersOf()
    }
    lateinit var fragmentLayout: View
    var bottomSheetDialog: BottomSheetDialog? = null

    val viewModel: VIEW_MODEL get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DataBindingUtil.inflate(inflater, layoutRes, container, false) as ViewDataBinding
        // Uses the view's lifecycle, not the fragment's, so LiveData bound in the layout stops
        // updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.vm, viewModel)
        fragmentLayout = binding.root
        this@BaseFragment.binding = binding as DATA_BINDING
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(this)
        // Registering the view model lets its onPause and onResume overrides run; for example,
        // each resume hides the bottom sheet.
        lifecycle.addObserver(viewModel)
        observeBlockingProgress()
        createBottomSheetDialog()?.also { bottomSheet ->
            bottomSheetDialog = bottomSheet
            viewModel.bottomSheetVisible.observe(viewLifecycleOwner) {
                toggleBottomSheet(bottomSheet, it)
            }
        }
    }

    /**
     * Override to return a dialog; returning null skips bottomSheetVisible observation entirely.
     */
    open fun createBottomSheetDialog(): BottomSheetDialog? {
        return null
    }

    private fun toggleBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        show: Boolean?
    ) {
        // A null value is treated like false and dismisses the sheet.
        if (show == true) bottomSheetDialog.show() else bottomSheetDialog.dismiss()
    }

    private fun observeBlockingProgress() {
        viewModel.blockingProgressVisible.observe(viewLifecycleOwner) { visible ->
            visible?.also {
                requireActivity().let { activity ->
                    (activity as BaseActivity).viewModel.blockingProgressVisible.value =
                        it
                }
            }
        }
    }
}
