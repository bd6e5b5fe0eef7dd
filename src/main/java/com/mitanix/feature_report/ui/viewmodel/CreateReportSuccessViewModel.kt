/*
 * Screen logic for the view shown after a report is created. Its single action takes the user from
 * the success screen to the dashboard.
 */
package com.mitanix.feature_report.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.feature_report.domain.nav.ReportNavigator
import org.koin.core.component.inject

internal class CreateReportSuccessViewModel : BaseFragmentViewModel() {

    private val navigator by inject<ReportNavigator>()

    fun onClickContinue() {
        navigator.actionFromCreateReportSuccessToDashboard()
    }

}
