/*
 * Small Android helpers for hiding the keyboard, checking permissions, loading fonts, building
 * resource URIs, converting temperatures and passing a string result back through navigation.
 * setNavigationResult writes into the previous back-stack entry's saved state, and
 * getNavigationResult reads it from the current entry once the user has navigated back.
 */
package com.mitanix.base.ui.extension

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Activity.hideKeyboard() {
    // Does nothing when no view has focus, because the window token comes from the focused view.
    currentFocus?.let { view ->
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Context.checkPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun convertFromCelsiusToFahrenheit(celsius: Int): Int {
    // Computed in Double and then truncated toward zero, so 37 gives 98.6 and returns 98.
    return (celsius.toDouble() * 9 / 5 + 32).toInt()
}

fun Context.getFont(@FontRes fontResId: Int): Typeface? = ResourcesCompat.getFont(this, fontResId)

fun Fragment.getNavigationResult(key: String = "result") =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(key)

fun Context.getResourceUriById(@DrawableRes resId: Int): String {
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId"
}

fun Fragment.isCameraPermissionGranted(): Boolean {
    // A fragment that is not attached to a context counts as not granted.
    val context = this.context ?: return false
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.isWriteExternalStoragePermissionGranted(): Boolean {
    val context = this.context ?: return false
    return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.setNavigationResult(key: String = "result", result: String) =
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
