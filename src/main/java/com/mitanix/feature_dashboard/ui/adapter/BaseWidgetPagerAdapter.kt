/*
 * Shows a list of serializable items as pages and sends item clicks to optional listeners. Each
 * bound item view is tagged with its adapter position, and the shared click listener reads that
 * tag to find the clicked item. Subclasses must call super.onBindViewHolder to get the tag, the
 * transition names and the click listener. onViewRecycled removes the listener again. Subclasses
 * fill onPageChangeListenerMap with one callback per page position.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.View
import androidx.annotation.CallSuper
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffListAdapter
import java.io.Serializable
import org.koin.core.component.KoinComponent

abstract class BaseWidgetPagerAdapter<DATA : Serializable, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>(),
    KoinComponent {

    var data: List<DATA>? = null
        set(value) {
            field = value
            // No diff is computed, so assigning a new list rebinds every page.
            notifyDataSetChanged()
        }

    /**
     * Keyed by page position. A later bind at the same position replaces the earlier callback.
     */
    var onPageChangeListenerMap: MutableMap<Int, (() -> Unit)> =
        mutableMapOf()

    open var listName: String? = null
    open var sharedElementsIds: List<Int>? = null

    open var onItemClickListener: ((DATA) -> Unit)? = null
    open var onItemTranslateClickListener: ((DATA, String?, Int, FragmentNavigator.Extras?) -> Unit)? =
        null
    open var onCommonItemClickListener: View.OnClickListener? =
        View.OnClickListener {
            handleItemClick(it)
        }

    /**
     * If the tag is not an Int, or the position is outside data, the exception is printed and no
     * listener runs. If data is null, nothing happens. One click can fire both listeners, the
     * plain one first. Navigator extras are built only when sharedElementsIds is set; otherwise
     * null is passed.
     */
    private fun handleItemClick(view: View) {
        try {
            val position = view.tag as Int
            data?.get(position)?.also { item ->
                onItemClickListener?.invoke(item)

                onItemTranslateClickListener?.also {
                    it.invoke(
                        item,
                        listName,
                        position,
                        sharedElementsIds?.let { ids -> with(BaseDiffListAdapter) { ids.getFragmentNavigatorExtras(view) } }
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // handleItemClick reads the position from this tag, so it has to be set on every bind.
        holder.itemView.tag = position

        sharedElementsIds?.let { sharedElements ->
            sharedElements.forEach {
                val view = holder.itemView.findViewById<View?>(it)
                view?.also { _view ->
                    BaseDiffListAdapter.setTransitionNameForViewByPosition(_view, listName, position)
                }
            }
        }

        onCommonItemClickListener?.let {
            holder.itemView.setOnClickListener(it)
        }
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // Stops a pooled view from keeping the click listener while it is unbound.
        holder.itemView.setOnClickListener(null)
    }
}
