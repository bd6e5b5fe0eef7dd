/*
 * Lists the dashboard actions; every entry is tied to a string resource that supplies its label,
 * though the id type allows null.
 */
package com.mitanix.component_what_now.domain.entity

import androidx.annotation.StringRes

import com.mitanix.component_what_now.R

enum class WhatNow(@StringRes val labelResId: Int? = null) {
    INVITE(R.string.dashboard_action_inviteGuest),
    FACILITY_REPORT(R.string.dashboard_action_reportIssue),
    NAVIGATION(R.string.dashboard_action_navigateTo)
}
