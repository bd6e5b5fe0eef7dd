/*
 * Shows create_report_success_fragment bound to CreateReportSuccessViewModel through
 * BaseSwpFragment, with a fixed screen name.
 */
package com.mitanix.feature_report.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_report.R
import com.mitanix.feature_report.databinding.CreateReportSuccessFragmentBinding
import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel

internal class CreateReportSuccessFragment :
    BaseSwpFragment<CreateReportSuccessFragmentBinding, CreateReportSuccessViewModel>(
        CreateReportSuccessViewModel::class,
        R.layout.create_report_success_fragment
    ) {

    /**
     * A fixed name here, unlike SpecialOfferPermissionFragment, which sets this to null.
     */
    override val analyticsScreenName = "Report_ReportSuccess"
}
