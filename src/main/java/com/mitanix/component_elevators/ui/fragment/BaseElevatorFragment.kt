/*
 * Base fragment for elevator screens built on BaseSwpFragment with a BaseElevatorViewModel. It
 * installs the layout's toolbar as the activity's action bar, with an up arrow and blank title,
 * and sends navigation clicks to back press. When the view is destroyed it removes the
 * view-lifecycle observers from the three floor lists. Subclasses implement setupObservers and
 * call it themselves after the view exists.
 */
package com.mitanix.component_elevators.ui.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.ui.viewmodel.BaseElevatorViewModel
import kotlin.reflect.KClass

abstract class BaseElevatorFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseElevatorViewModel>(
    classType: KClass<VIEW_MODEL>,
    layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    override fun onDestroyView() {
        super.onDestroyView()

        // All observers tied to this view's lifecycle owner are removed from each list.
        viewModel.featuredFloorList.removeObservers(viewLifecycleOwner)
        viewModel.otherFloorList.removeObservers(viewLifecycleOwner)
        viewModel.allFloorList.removeObservers(viewLifecycleOwner)
    }

    protected fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            val toolbar = view?.findViewById<View>(R.id.toolbar) as Toolbar
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // A single space leaves the action bar with no visible title text.
            activity.supportActionBar?.title = " "
        }

        (view?.findViewById<View>(R.id.toolbar) as Toolbar)
            .setNavigationOnClickListener {
                // The toolbar's navigation icon behaves like the system back button.
                activity?.onBackPressed()
            }
    }

    abstract fun setupObservers()
}
