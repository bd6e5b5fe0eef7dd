package com.mitanix.base.data.extension

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

fun isAtLeastAndroidO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isAtLeastAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isAtLeastAndroidS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Pending intents must state their mutability from Android S on.
 */
fun getPendingIntentFlag(): Int =
    if (isAtLeastAndroidS()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else PendingIntent.FLAG_UPDATE_CURRENT

/**
 * Opens the dialler with the number filled in; the user places the call.
 */
fun Context.makeCallIntent(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.sendEmailIntent(mailAddress: String, subject: String? = null) {
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(mailAddress))
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.let(::startActivity)
}

/**
 * Opens a map app at the given place, with [label] as the pin's name.
 */
fun Context.startMapActivity(lat: Double, lng: Double, label: String? = null) {
    val query = label?.let { "$lat,$lng(${Uri.encode(it)})" } ?: "$lat,$lng"
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s", lat, lng, query)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

@JvmName("startMapActivityFrom")
fun startMapActivity(context: Context, lat: Double, lng: Double, label: String? = null) =
    context.startMapActivity(lat, lng, label)
