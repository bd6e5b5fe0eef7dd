/*
 * ListAdapter base that installs one shared click listener on every bound item view and prepares
 * shared-element transitions. onBindViewHolder stores the position in the view's tag, gives each
 * view listed in sharedElementsIds a unique transition name, and installs the listener;
 * onViewRecycled removes it. On a click, the listener resolves the current position and renames
 * the shared views. It then hands the item to onItemClickListener and to
 * onItemTranslateClickListener, together with FragmentNavigator extras built from those views.
 */
package com.mitanix.base.ui.view

import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffListAdapter<DATA, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<DATA>) :
    ListAdapter<DATA, VH>(diffCallback) {
    open var onItemClickListener: ((data: DATA) -> Unit)? = null
    open var onItemTranslateClickListener: ((data: DATA,listName:String?,position:Int,extras:FragmentNavigator.Extras?) -> Unit)? = null
    open var listName : String? = null
    /**
     * Ids of child views to animate as shared elements. When null, no transition names are set and
     * the extras passed are null.
     */
    open var sharedElementsIds : MutableList<Int>? = null

    open var onCommonItemClickListener: View.OnClickListener? = View.OnClickListener { v ->
        try {
            // the current adapter position comes from the parent RecyclerView, else from the bound tag
            val position = (v.parent as? RecyclerView)?.getChildAdapterPosition(v) ?: v.tag as Int
            // A result of -1 from getChildAdapterPosition, or a tag that is not an Int, makes this
            // throw. The catch below prints the exception and the click is ignored.
            val data = this.getItem(position)
            // Refreshes the tag so later fallbacks see the current position after items move.
            v.tag = position
            sharedElementsIds?.forEach { id ->
                v.findViewById<View>(id)?.let { setTransitionNameForViewByPosition(it, listName, position) }
            }
            data?.let {
                onItemClickListener?.invoke(it)
                // Both listeners receive the same item, and the extras are built from the clicked
                // view.
                onItemTranslateClickListener?.invoke(it,listName,position,sharedElementsIds?.getFragmentNavigatorExtras(v))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Subclasses that override this must call it to keep the tag, the transition names and the
     * click listener.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.tag = position
        sharedElementsIds?.forEach {
            holder.itemView.findViewById<View>(it)?.let {
                setTransitionNameForViewByPosition(it, listName,position)
            }
        }
        onCommonItemClickListener?.let { holder.itemView.setOnClickListener(it) }
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.itemView.setOnClickListener(null)
    }


    companion object {
         fun setTransitionNameForView(view: View) {
            val nameTransition = view.context.resources.getResourceEntryName(view.id).toString()
            ViewCompat.setTransitionName(view, nameTransition)
        }
        fun setTransitionNameForViewByPosition(view: View,listName:String? ="",position:Int) {
            // For example, entry name photo with listName news at position 3 gives photo_news_3,
            // and a null listName gives photo_null_3. The view must have a resource id, or
            // getResourceEntryName throws.
            val nameTransition = view.context.resources.getResourceEntryName(view.id).toString()+"_"+listName+"_"+position.toString()
            ViewCompat.setTransitionName(view, nameTransition)
        }
         fun List<Int>.getFragmentNavigatorExtras(onClickView:View):FragmentNavigator.Extras {
            val navigatorExtras = FragmentNavigator.Extras.Builder()
            forEach {
                onClickView.findViewById<View>(it)?.let {
                    // Ids not found in the clicked view are skipped, and a view without a
                    // transition name is added under an empty name.
                    navigatorExtras.addSharedElement(it,ViewCompat.getTransitionName(it)?:"")
                }
            }
            return navigatorExtras.build()
        }
    }

}
