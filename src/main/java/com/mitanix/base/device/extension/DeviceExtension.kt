package com.mitanix.base.device.extension

import android.os.Build
import android.text.Html
import android.text.Spanned
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun getBrand(): String = Build.BRAND

fun getModel(): String = Build.MODEL

fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/** The full date of the user's locale, such as "Tuesday, December 15, 2026". */
val DateTime.formattedDate: String get() = DateTimeFormat.fullDate().print(this)
