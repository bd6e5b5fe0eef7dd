// Stands for Salto's JustIN Mobile SDK operation results (com.saltosystems.justinmobile.sdk.common), which no registry serves.
package com.saltosystems.justinmobile.sdk.common

object OpResult {
    internal const val OPENED = 2
    internal const val KEY_REJECTED = 6

    @JvmStatic
    fun getGroup(opResult: Int) = if (opResult == OPENED) "ACCEPTED" else "REJECTED"
}
