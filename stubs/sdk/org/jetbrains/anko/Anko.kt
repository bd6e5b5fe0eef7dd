// Stands for Anko Commons (org.jetbrains.anko), which no registry serves: the view, context and
// dialog helpers that the app calls, done with the plain Android calls they wrap.
package org.jetbrains.anko

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat

// <editor-fold desc="views">
fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))

/** Anko's write-only properties: reading one throws, as in Anko. */
var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("write-only")
    @JvmName("assignBackgroundColorResource")
    set(value) = setBackgroundColorResource(value)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setBackgroundResource(value)

var View.padding: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setPadding(value, value, value, value)

fun TextView.setTextResource(stringId: Int) = setText(stringId)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.textAppearance: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setTextAppearance(value)

inline fun <reified T : View> View.find(id: Int): T = findViewById(id)

inline fun <reified T : View> Dialog.find(id: Int): T = findViewById(id)
// </editor-fold>

// <editor-fold desc="context">
/** Opens the url in a browser; false when no app can open it. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.let(::startActivity)
    true
} catch (e: ActivityNotFoundException) {
    false
}

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Runs [f] on the main thread: at once when already there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

val Context.shortcutManager: ShortcutManager get() = getSystemService(ShortcutManager::class.java)

val Context.windowManager: WindowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
// </editor-fold>
