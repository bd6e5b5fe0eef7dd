/*
 * Does nothing; used when the push token update cannot connect.
 */
package com.mitanix.feature_dashboard.domain.usecase

internal object TokenUpdateEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
