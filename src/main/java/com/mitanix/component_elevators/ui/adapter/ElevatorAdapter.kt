/*
 * Shows ElevatorFloor items in a RecyclerView using one of three item layouts, fixed at
 * construction by ElevatorAdapterType. Every row inflates that one layout, and ElevatorViewHolder
 * fills in the floor name. For FEATURE it also fills in a star icon that reflects isFeatured. The
 * single onElevatorClicked callback serves both click paths: for the two standard types it becomes
 * onItemClickListener, and for FEATURE it is reached only by tapping the icon. DiffCallback
 * matches rows by id.
 */
package com.mitanix.component_elevators.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.domain.entity.ElevatorFloor

class ElevatorAdapter(
    private val elevatorAdapterType: ElevatorAdapterType,
    private val onElevatorClicked: ((ElevatorFloor) -> Unit)? = null
) : BaseDiffListAdapter<ElevatorFloor, ElevatorAdapter.ElevatorViewHolder>(DiffCallback) {

    /**
     * The adapter holds one type, so all rows share its layout and viewType in onCreateViewHolder
     * is ignored.
     */
    enum class ElevatorAdapterType(@LayoutRes val itemLayoutResId: Int) {
        STANDARD(R.layout.item_elevator),
        STANDARD_BUTTON(R.layout.item_elevator_button),
        FEATURE(R.layout.item_elevator_feature);
    }

    // Only the standard types react to clicks on the whole item
    override var onItemClickListener: ((ElevatorFloor) -> Unit)? =
        if (elevatorAdapterType in listOf(
                ElevatorAdapterType.STANDARD,
                ElevatorAdapterType.STANDARD_BUTTON,
            )
        ) onElevatorClicked else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElevatorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(elevatorAdapterType.itemLayoutResId, parent, false)
        return ElevatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ElevatorViewHolder, position: Int) {
        // The base adapter's binding runs before the floor-specific bind below.
        super.onBindViewHolder(holder, position)

        val floor = getItem(position)
        holder.bind(floor)
    }

    inner class ElevatorViewHolder(view: View) : BaseViewHolder<ElevatorFloor>(view) {

        private val nameView: TextView = itemView.findViewById(R.id.txtElevatorName)
        /**
         * On layouts without featureIcon, findViewById returns null and the safe cast keeps it
         * null, so bind skips the icon on those layouts.
         */
        private val featureIconView: ImageView? =
            itemView.findViewById<View>(R.id.featureIcon) as? ImageView

        override fun bind(data: ElevatorFloor) {
            nameView.text = data.name

            // Example: isFeatured true shows ic_star, and false shows ic_star_border; the other
            // types leave the icon alone.
            if (elevatorAdapterType in listOf(ElevatorAdapterType.FEATURE)) {
                featureIconView?.setImageResource(
                    if (data.isFeatured) R.drawable.ic_star else R.drawable.ic_star_border
                )
            }

            if (elevatorAdapterType in listOf(ElevatorAdapterType.FEATURE)) {
                // The listener is reset on every bind, so a recycled holder's icon reports the
                // floor it now shows rather than the one it showed before.
                featureIconView?.setOnClickListener {
                    onElevatorClicked?.invoke(data)
                }
            }
        }

    }

    object DiffCallback : DiffUtil.ItemCallback<ElevatorFloor>() {
        /**
         * Identity is the id alone, so a renamed floor with the same id counts as the same row.
         */
        override fun areItemsTheSame(oldItem: ElevatorFloor, newItem: ElevatorFloor): Boolean =
            oldItem.id == newItem.id

        /**
         * If the same id has isFeatured flipped, this returns false and the row is rebound, which
         * refreshes its star.
         */
        override fun areContentsTheSame(oldItem: ElevatorFloor, newItem: ElevatorFloor): Boolean =
            oldItem.id == newItem.id &&
            oldItem.name == newItem.name &&
            oldItem.isFeatured == newItem.isFeatured
    }
}
