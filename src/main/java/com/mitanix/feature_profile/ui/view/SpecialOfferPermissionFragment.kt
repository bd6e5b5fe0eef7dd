package com.mitanix.feature_profile.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel

/**
 * Asks a newly verified user whether retailers may send special offers; the layout binds the
 * switch and the continue/later buttons to the view model.
 */
class SpecialOfferPermissionFragment :
    BaseSwpFragment<SpecialOfferPermissionFragmentBinding, SpecialOfferPermissionViewModel>(
        SpecialOfferPermissionViewModel::class,
        R.layout.special_offer_permission_fragment
    ) {

    override val analyticsScreenName: String? = null
}
