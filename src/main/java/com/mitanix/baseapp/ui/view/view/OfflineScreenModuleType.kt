/*
 * Maps each module that can appear on the offline screen to the resource ids the screen shows for
 * it. Every constant has a title. It can also supply an icon, a message and an action for up to
 * four access states: needs login, needs verification, waiting for verification and no permission.
 * Those optional fields default to null, meaning the module gives no content for that state, so
 * readers must handle null. The offline message and action are never null: they default to the
 * connection-error text and the retry action unless a constant overrides them, and none does.
 */
package com.mitanix.baseapp.ui.view.view

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.mitanix.baseapp.R

/**
 * ENUM class describing the title, icons and texts of each module shown on the offline screen
 */
enum class OfflineScreenModuleType(

    // general elements
    @StringRes val titleStringId: Int,

    // non-logged elements
    @AttrRes val needLoginIconDrawableId: Int? = null,
    @StringRes val needLoginMessageStringId: Int? = null,
    @StringRes val needLoginActionStringId: Int? = null,

    // non-verified elements
    @AttrRes val needVerifyIconDrawableId: Int? = null,
    @StringRes val needVerifyMessageStringId: Int? = null,
    @StringRes val needVerifyActionStringId: Int? = null,

    // verify-waiting elements
    @AttrRes val verifyWaitingIconDrawableId: Int? = null,
    @StringRes val verifyWaitingMessageStringId: Int? = null,

    // no-permission elements
    @StringRes val noPermissionIconStringId: Int? = null,
    @StringRes val noPermissionMessageStringId: Int? = null,

    // offline elements
    @StringRes val offlineStateMessageStringId: Int = R.string.global_error_connectionError,
    @StringRes val offlineStateActionStringId: Int = R.string.global_action_retry

) {
    /**
     * Fills every optional state field. All four icon slots use the same drawable. The offline
     * message and action are left at their defaults.
     */
    FORUM(
        titleStringId = R.string.forum_label_forum,
        needLoginIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needLoginMessageStringId = R.string.forum_unlogged_label_needLogin,
        needLoginActionStringId = R.string.forum_unlogged_action_login,
        needVerifyIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needVerifyMessageStringId = R.string.forum_unverified_label_needVerify,
        needVerifyActionStringId = R.string.forum_unlogged_action_verify,
        verifyWaitingIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        verifyWaitingMessageStringId = R.string.forum_unverified_label_verifyWaiting,
        noPermissionIconStringId = R.drawable.ic_sign_in_account_disabled,
        noPermissionMessageStringId = R.string.forum_noPermissions_label_noPermissions
    ),
    /**
     * Only the title is set. All login, verification and permission fields stay null, so only the
     * title and the default offline texts are available for this module.
     */
    EVENT(titleStringId = R.string.events_label_events),
    /**
     * Title only, like EVENT; every state field is null.
     */
    TERMS_AND_CONDITIONS(titleStringId = R.string.about_app_label_terms),
    /**
     * Title only; every state field is null.
     */
    PRIVACY_POLICY(titleStringId = R.string.agreement_detail_new_title),
    /**
     * Same layout as FORUM, using invitations strings for each state and the same shared drawable
     * for every icon.
     */
    INVITATIONS(
        titleStringId = R.string.invitations_label_invitations,
        needLoginIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needLoginMessageStringId = R.string.invitations_unlogged_label_needLogin,
        needLoginActionStringId = R.string.invitations_unlogged_action_login,
        needVerifyIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needVerifyMessageStringId = R.string.invitations_unverified_label_needVerify,
        needVerifyActionStringId = R.string.invitations_unlogged_action_verify,
        verifyWaitingIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        verifyWaitingMessageStringId = R.string.invitations_unverified_label_verifyWaiting,
        noPermissionIconStringId = R.drawable.ic_sign_in_account_disabled,
        noPermissionMessageStringId = R.string.invitations_noPermissions_label_noPermissions
    ),
    /**
     * Same layout as FORUM, using report strings for each state and the same shared drawable for
     * every icon.
     */
    REPORT(
        titleStringId = R.string.report_label_report,
        needLoginIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needLoginMessageStringId = R.string.report_unlogged_label_needLogin,
        needLoginActionStringId = R.string.report_unlogged_action_login,
        needVerifyIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needVerifyMessageStringId = R.string.report_unverified_label_needVerify,
        needVerifyActionStringId = R.string.report_unlogged_action_verify,
        verifyWaitingIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        verifyWaitingMessageStringId = R.string.report_unverified_label_verifyWaiting,
        noPermissionIconStringId = R.drawable.ic_sign_in_account_disabled,
        noPermissionMessageStringId = R.string.report_noPermissions_label_noPermissions
    ),
    /**
     * Same layout as FORUM, using reservation strings for each state and the same shared drawable
     * for every icon. Because this constant is last, values() and ordinal follow the declaration
     * order: FORUM is 0 and RESERVATION is 6. Inserting a constant earlier in the list shifts
     * every ordinal after it.
     */
    RESERVATION(
        titleStringId = R.string.reservation_label_title,
        needLoginIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needLoginMessageStringId = R.string.reservation_unlogged_label_needLogin,
        needLoginActionStringId = R.string.reservation_unlogged_action_login,
        needVerifyIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        needVerifyMessageStringId = R.string.reservation_unverified_label_needVerify,
        needVerifyActionStringId = R.string.reservation_unlogged_action_verify,
        verifyWaitingIconDrawableId = R.drawable.ic_sign_in_account_disabled,
        verifyWaitingMessageStringId = R.string.reservation_unverified_label_verifyWaiting,
        noPermissionIconStringId = R.drawable.ic_sign_in_account_disabled,
        noPermissionMessageStringId = R.string.reservation_noPermissions_label_noPermissions
    )
}
