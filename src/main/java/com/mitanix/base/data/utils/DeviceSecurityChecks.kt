/*
 * Runs device checks for an emulator build, signs of root, listed tool packages, a tool's name in
 * this process's memory map or its files, and a hooking class loadable in this process. Each check
 * runs on its own, shares no state and reports through onFailure at most once per call. Only the
 * package-name check uses context.
 */
package com.mitanix.base.data.utils

import android.content.Context
import android.os.Build
import java.io.File

// <editor-fold desc="device security checks: each calls onFailure with the reason when it finds one">
fun checkEmulator(context: Context, onFailure: (String) -> Unit) {
    // Any single match is enough: a fingerprint prefix, a model or manufacturer substring, or one
    // of two hardware names.
    val emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
        Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion") ||
        Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
    if (emulator) onFailure("This app can't run on an emulator")
}

fun checkRootedPhone(context: Context, onFailure: (String) -> Unit) {
    val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su")
    // Build.TAGS may be null, and ?. with == true reads that as no match. Because || stops early,
    // the su paths are looked at only when the tags don't match.
    if (Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }) {
        onFailure("This app can't run on a rooted phone")
    }
}

fun checkReverseEngineeringToolsByPackageNames(context: Context, onFailure: (String) -> Unit) {
    val toolPackages = listOf(
        "de.robv.android.xposed.installer", "com.saurik.substrate", "com.topjohnwu.magisk",
        "eu.chainfire.supersu", "com.koushikdutta.superuser", "org.lsposed.manager"
    )
    // getPackageInfo throws when the package is not installed, so a caught exception counts as
    // absent. firstOrNull stops at the first installed one, so only that name goes into the
    // reason.
    val installed = toolPackages.firstOrNull {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
    installed?.let { onFailure("A reverse engineering tool is installed: $it") }
}

fun checkFridaPresence(context: Context, onFailure: (String) -> Unit) {
    val fridaFiles = listOf("/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server")
    // If the memory map can't be read, it counts as not mapped, and the two files are still
    // checked.
    val mapped = try {
        File("/proc/self/maps").readLines().any { it.contains("frida") }
    } catch (e: Exception) {
        false
    }
    if (mapped || fridaFiles.any { File(it).exists() }) onFailure("Frida is present on this device")
}

fun checkXposedPresence(context: Context, onFailure: (String) -> Unit) {
    val xposed = try {
        // This succeeds only when the class loader used here can load the class.
        Class.forName("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
    if (xposed) onFailure("Xposed is present on this device")
}
// </editor-fold>
