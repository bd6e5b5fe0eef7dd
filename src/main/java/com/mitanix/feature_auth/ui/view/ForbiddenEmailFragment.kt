package com.mitanix.feature_auth.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.ForbiddenEmailFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel

/**
 * Tells the user that the e-mail given may not be used for the building and leads back to sign-in.
 */
class ForbiddenEmailFragment : BaseSwpFragment<ForbiddenEmailFragmentBinding, ForbiddenEmailViewModel>(
    ForbiddenEmailViewModel::class,
    R.layout.forbidden_email_fragment
) {

    override val analyticsScreenName = "Registration_ForbiddenEmail"
}
