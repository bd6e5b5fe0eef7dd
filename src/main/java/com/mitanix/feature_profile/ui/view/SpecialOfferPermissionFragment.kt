package com.mitanix.feature_profile.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.SpecialOfferPermissionFragmentBinding
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel

/**
 * Asks a newly signed-in user whether to receive the retailers' special offers.
 */
class SpecialOfferPermissionFragment :
    BaseSwpFragment<SpecialOfferPermissionFragmentBinding, SpecialOfferPermissionViewModel>(
        SpecialOfferPermissionViewModel::class,
        R.layout.special_offer_permission_fragment
    ) {

    override val analyticsScreenName = "Registration_SpecialOffers"
}
