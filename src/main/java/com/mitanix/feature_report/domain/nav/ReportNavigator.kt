/*
 * Declares the moves between the report screens and the sign-in, sign-up and dashboard
 * destinations.
 */
package com.mitanix.feature_report.domain.nav

interface ReportNavigator {
    fun actionFromCreateReportToCreateReportSuccess()
    fun actionFromCreateReportToSignIn()
    fun actionFromCreateReportToSignUp()
    fun actionFromCreateReportSuccessToDashboard()
}
