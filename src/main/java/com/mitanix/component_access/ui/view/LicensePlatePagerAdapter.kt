/*
 * Feeds license plates to the dialog's pager. DiffCallback matches plates by uuid and compares
 * them with equality to decide whether a page needs rebinding. Each page inflates
 * item_license_plate_page. bind fills the owner label, the plate text and the default radio
 * button, and it routes taps on the plate text to the constructor callback. The holder is an inner
 * class so it can reach that callback.
 */
package com.mitanix.component_access.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.LicensePlate

class LicensePlatePagerAdapter(
    private val carOwnerUsername: String?,
    private val onLicensePlateClickCallback: (item: LicensePlate) -> Unit,
) : ListAdapter<LicensePlate, LicensePlatePagerAdapter.LicensePlatePagerViewHolder>(DiffCallback) {
    override fun onBindViewHolder(
        holder: LicensePlatePagerViewHolder,
        position: Int,
    ) {
        val item: LicensePlate = currentList[position]
        holder.bind(item)
    }

    object DiffCallback : DiffUtil.ItemCallback<LicensePlate>() {
        /**
         * If a plate keeps its uuid but changes a field, such as default, only that page is
         * updated rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: LicensePlate,
            newItem: LicensePlate,
        ): Boolean = oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(
            oldItem: LicensePlate,
            newItem: LicensePlate,
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LicensePlatePagerViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_license_plate_page, parent, false)
        return LicensePlatePagerViewHolder(view)
    }

    inner class LicensePlatePagerViewHolder(
        private val item: View,
    ) : RecyclerView.ViewHolder(item) {
        /**
         * All three views are looked up once per holder and reused on every bind.
         */
        private val usernameView: TextView = item.findViewById<TextView>(R.id.txtUsername)
        private val licensePlateView: TextView = item.findViewById<TextView>(R.id.txtLicensePlate)
        private val activeRadioButton: MaterialRadioButton = item.findViewById<MaterialRadioButton>(R.id.radioButtonActive)

        fun bind(licensePlate: LicensePlate) {
            usernameView.setText(R.string.parking_card_car_owner)
            licensePlateView.text = licensePlate.licensePlate
            // The listener is replaced on every bind, so a recycled holder always reports the
            // plate it currently shows.
            licensePlateView.setOnClickListener {
                onPlateClick(
                    licensePlate,
                    it,
                )
            }
            // default is nullable, so both null and false count as non-active. For example,
            // default = null gives an unchecked button with the non-active label.
            activeRadioButton.isChecked = licensePlate.default == true
            activeRadioButton.text =
                activeRadioButton.context.getString(
                    if (licensePlate.default == true) {
                        R.string.parking_card_detail_active_plate_label
                    } else {
                        R.string.parking_card_detail_non_active_plate_label
                    },
                )
        }

        fun getItem(): View = item

        /**
         * The clicked view is ignored. Only the plate is passed to the callback.
         */
        private fun onPlateClick(
            item: LicensePlate,
            it: View,
        ) {
            onLicensePlateClickCallback.invoke(item)
        }
    }
}
