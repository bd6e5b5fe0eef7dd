/*
 * Backs the screen listing the user's own invitations, with refresh and paging delegated to the
 * base list view model over MyInvitationListRepository. Tapping a card stores it in selectedItem
 * and opens a bottom sheet. Each sheet action (delete, resend, edit, show) reads that selection
 * and then hides the sheet, which clears it again. The delete and resend use cases both feed the
 * blocking progress indicator, and their failures are reported as snackbars.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.device.extension.isMultiDayPass
import com.mitanix.baseapp.domain.entity.SelectedItem
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyInvitationListViewModel : BaseSwpListFragmentViewModel<MyInvitationListRepository>() {

    /**
     * Holds the card whose bottom sheet is open. It is null whenever the sheet is hidden, because
     * onHideBottomSheet resets it.
     */
    var selectedItem: InvitationSelectedItem? = null
    private val invitationRepository by inject<InvitationRepository>()
    private val profileNavigator by inject<ProfileNavigator>()
    private val deleteInvitationUseCase by inject<DeleteInvitationUseCase>()
    private val resendInvitationUseCase by inject<ResendInvitationUseCase>()
    private val myInvitationListRepository by inject<MyInvitationListRepository>()

    init {
        // Either use case being in progress shows the blocking indicator, so a delete and a resend
        // both block the screen while running.
        setBlockingProgressLiveData(resendInvitationUseCase.inProgress, deleteInvitationUseCase.inProgress)
    }


    override val analyticsEventName: String get() = CONTENT_EVENT

    override val analyticsContext: String get() = ANALYTICS_CONTEXT

    override val actionNameRefreshSwiped: String get() = ACTION_REFRESH_SWIPED

    override val actionNameLoadMore: String? get() = null

    override val listRepository: MyInvitationListRepository get() = myInvitationListRepository

    fun onItemClick(invitation: Invitation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        selectedItem = InvitationSelectedItem(invitation, listName, position, extras)
        onShowBottomSheet()
    }

    /**
     * Hiding the sheet on every resume drops any selection left over from before navigating away.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onHideBottomSheet()
    }

    /**
     * The selection is cleared before the base class hides the sheet, so nothing reads a stale
     * invitation afterwards.
     */
    override fun onHideBottomSheet() {
        selectedItem = null
        super.onHideBottomSheet()
    }

    fun onDeleteInvitationClicked() {
        // The id goes into Input before onHideBottomSheet clears selectedItem. The callback never
        // reads the selection again. On success, the list is refreshed so the deleted card
        // disappears.
        deleteInvitationUseCase.launch(DeleteInvitationUseCase.Input(selectedItem?.invitation?.id ?: 0)) {
            when (it) {
                is DeleteInvitationUseCase.Result.Success -> pullToRefresh()
                is DeleteInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is DeleteInvitationUseCase.Result.Error -> it.exception.message?.let { errorMessage -> showSnack(errorMessage) }
            }
        }
        onHideBottomSheet()
    }

    fun onResendInvitationClicked() {
        // Nothing happens, and the sheet stays open, when no item is selected.
        selectedItem?.let {
            // The repository is cleared and then loaded with the selected invitation before
            // resending. This gives the invitation-finished screen reached on success the resent
            // invitation's data.
            invitationRepository.clearData()
            invitationRepository.bindEditedInvitation(it.invitation)
            resendInvitationUseCase.launch(ResendInvitationUseCase.Input(it.invitation.id ?: 0)) { result ->
                when (result) {
                    is ResendInvitationUseCase.Result.Success -> profileNavigator.actionFromMyInvitationListToInviteFinished()
                    is ResendInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is ResendInvitationUseCase.Result.Error -> result.exception.message?.let { errorMessage -> showSnack(errorMessage) }
                }
            }
            // This is safe to run right after launch because the callback uses the captured item,
            // not selectedItem.
            onHideBottomSheet()
        }
    }

    fun onEditInvitationClicked() {
        // Analytics and navigation happen only when both an invitation and its id are present. The
        // sheet is hidden in every case.
        selectedItem?.invitation?.let { invitation ->
            invitation.id?.let { invitationId ->
                sendAnalytics(label = invitationId.toString(),
                        action = "CardTap", context = "invitation")
                // The positional false is showOnlyMode, so the detail screen opens editable. The
                // list name, position (0 if unset) and shared-element extras are passed along.
                profileNavigator.actionFromMyInvitationListToInvitationDetail(
                        invitationId,
                        selectedItem?.listName,
                        selectedItem?.position ?: 0,
                        false,
                        selectedItem?.extras
                )
            }
        }
        onHideBottomSheet()
    }

    fun onShowInvitationClicked() {
        selectedItem?.invitation?.let { invitation ->
            invitation.id?.let { invitationId ->
                sendAnalytics(label = invitationId.toString(),
                        action = "CardTap", context = "invitation")
                // This matches onEditInvitationClicked except that showOnlyMode is true, which
                // opens the detail screen read-only.
                profileNavigator.actionFromMyInvitationListToInvitationDetail(
                        invitationId,
                        selectedItem?.listName,
                        selectedItem?.position ?: 0,
                        showOnlyMode = true,
                        extras = selectedItem?.extras
                )
            }
        }
        onHideBottomSheet()
    }

    fun onCreateInvitationClicked() {
        profileNavigator.actionFromMyInvitationListToCreateInvitation()
    }

    /**
     * Returns null rather than false when nothing is selected or the invitation has no
     * dateInterval, so callers see three states.
     */
    fun isSelectedItemMultiDayPass(): Boolean? {
        return selectedItem?.invitation?.dateInterval?.let {
            it.isMultiDayPass()
        }
    }

    companion object {
        private const val CONTENT_EVENT = "ContentEvents"
        private const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        private const val ANALYTICS_CONTEXT = "reservation"

        /**
         * Extends SelectedItem's list name, position and navigator extras with the tapped
         * invitation.
         */
        class InvitationSelectedItem(val invitation: Invitation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) : SelectedItem(listName, position, extras)
    }
}
