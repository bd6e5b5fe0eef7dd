// Stands for ethanhua's Skeleton, which no registry serves: while shown, a RecyclerView's adapter
// is swapped for one that repeats a placeholder layout; hiding puts the real adapter back.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

interface SkeletonScreen {
    fun show()
    fun hide()
}

object Skeleton {
    @JvmStatic
    fun bind(recyclerView: RecyclerView): RecyclerViewSkeletonScreen.Builder = RecyclerViewSkeletonScreen.Builder(recyclerView)
}

class RecyclerViewSkeletonScreen private constructor(
    private val recyclerView: RecyclerView,
    private val actualAdapter: RecyclerView.Adapter<*>?,
    private val skeletonAdapter: RecyclerView.Adapter<*>
) : SkeletonScreen {

    override fun show() {
        recyclerView.adapter = skeletonAdapter
    }

    override fun hide() {
        recyclerView.adapter = actualAdapter
    }

    class Builder(private val recyclerView: RecyclerView) {
        private var adapter: RecyclerView.Adapter<*>? = null
        private var layoutId = 0
        private var colorId = 0
        private var count = 10

        fun adapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }
        fun load(layoutId: Int) = apply { this.layoutId = layoutId }
        fun color(colorId: Int) = apply { this.colorId = colorId }
        fun count(count: Int) = apply { this.count = count }

        fun show(): RecyclerViewSkeletonScreen =
            RecyclerViewSkeletonScreen(recyclerView, adapter, PlaceholderAdapter(layoutId, colorId, count)).also { it.show() }
    }

    private class PlaceholderAdapter(val layoutId: Int, val colorId: Int, val count: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            if (colorId != 0) view.setBackgroundColor(ContextCompat.getColor(parent.context, colorId))
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
