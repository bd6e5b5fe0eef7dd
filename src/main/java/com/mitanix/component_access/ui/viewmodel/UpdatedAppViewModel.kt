package com.mitanix.component_access.ui.viewmodel

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel

/**
 * Reports no analytics event, because its event name is null.
 */
class UpdatedAppViewModel: BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null
}
