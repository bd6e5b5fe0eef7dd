// Stands for Anko's support-v4 helpers (org.jetbrains.anko.support.v4), which no registry serves:
// the fragment arguments helper that the app calls, done with the plain bundleOf it wraps.
package org.jetbrains.anko.support.v4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
