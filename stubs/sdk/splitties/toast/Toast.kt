// Stands for Splitties' toast helpers (splitties.toast): show a short Android Toast.
package splitties.toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(msgResId: Int) = Toast.makeText(this, msgResId, Toast.LENGTH_SHORT).show()

fun Context.toast(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.toast(msgResId: Int) = requireContext().toast(msgResId)
