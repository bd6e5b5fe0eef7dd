/*
 * Does nothing; used when the token refresh request cannot connect.
 */
package com.mitanix.feature_dashboard.domain.usecase

internal object RefreshApiTokenEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
