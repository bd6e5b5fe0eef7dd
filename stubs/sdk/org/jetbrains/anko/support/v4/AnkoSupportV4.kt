// Stands for Anko's support-v4 helpers (org.jetbrains.anko.support.v4), which no registry serves:
// the fragment arguments helper that the app calls, done with the plain bundleOf it wraps, and
// find, a fragment view lookup by id.
package org.jetbrains.anko.support.v4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}

inline fun <reified T : android.view.View> Fragment.find(id: Int): T = requireView().findViewById(id)
