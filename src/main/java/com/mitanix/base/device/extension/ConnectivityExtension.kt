/*
 * Reports whether the active network has Wi-Fi, cellular or Ethernet transport, using
 * BaseApp.instance for the system service, and adds a scheme to URLs that lack one.
 */
package com.mitanix.base.device.extension

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mitanix.base.device.BaseApp

@get:SuppressLint("MissingPermission")
val isDeviceConnected: Boolean
    get() {
        val connectivityManager = BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or it has no capabilities; any other
        // transport, such as Bluetooth, also gives false.
        val currentNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

fun validateUrl(url: String): String {
    return if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        "http://$url"
    }
}
