// Stands for Splitties' resources helpers (splitties.resources), which no registry serves.
package splitties.resources

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat

fun Context.color(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun View.color(colorRes: Int): Int = context.color(colorRes)
