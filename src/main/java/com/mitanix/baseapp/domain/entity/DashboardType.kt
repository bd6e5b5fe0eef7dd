package com.mitanix.baseapp.domain.entity

import android.os.Parcel
import android.os.Parcelable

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

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<DashboardType> {
        override fun createFromParcel(source: Parcel): DashboardType = valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<DashboardType?> = arrayOfNulls(size)
    }
}
