package com.mitanix.baseapp.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.mitanix.baseapp.R

/**
 * The dashboards of the app; apiType names each in the API. Parcelable, as navigation passes it.
 */
enum class DashboardType(val apiType: String) : Parcelable {
    MAINBOARD("mainboard"),
    AMENITIES("amenities"),
    ABOUT("about"),
    PROFILE("profile"),
    NEIGHBOURHOOD("neighbourhood"),
    APP("app"),
    TermsOfUse("terms_of_use"),
    PrivacyPolicy("privacy_policy");

    /** The dashboard's title in the SL Green apps' toolbar; none for the dashboards without one. */
    val slgTitleRes: Int?
        get() = when (this) {
            MAINBOARD -> R.string.building_name
            AMENITIES -> R.string.dashboard_label_amenities
            ABOUT -> R.string.dashboard_label_about
            PROFILE -> R.string.dashboard_toolbar_button_me
            NEIGHBOURHOOD -> R.string.dashboard_label_neighbourhood
            else -> null
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<DashboardType> {
        override fun createFromParcel(source: Parcel): DashboardType = valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<DashboardType?> = arrayOfNulls(size)
    }
}
