/*
 * Mainboard view model that adds only a null analytics event name to its base.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel

class AboutMainboardViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null
}
