package com.mitanix.feature_auth.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignUpSuccessFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel

/**
 * Confirms that the verification request was sent and leads on to the dashboard.
 */
class SignUpSuccessFragment : BaseSwpFragment<SignUpSuccessFragmentBinding, SignUpSuccessViewModel>(
    SignUpSuccessViewModel::class,
    R.layout.sign_up_success_fragment
) {

    override val analyticsScreenName = "Registration_MessageSuccess"
}
