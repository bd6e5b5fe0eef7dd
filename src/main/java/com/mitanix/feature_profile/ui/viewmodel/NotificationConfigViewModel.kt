/*
 * Lets the signed-in user switch individual notification permissions on or off. The permission
 * list is the repository's own LiveData, fetched again on each resume. Changing a switch launches
 * the status use case with the user's uuid, the permission's uuid and the new flag. Success only
 * shows a confirmation, while both failure results fetch the list again before reporting the
 * error.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import org.koin.core.component.inject

class NotificationConfigViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? get() = null

    private val changeStatusUseCase: ChangeNotificationStatusUseCase by inject()
    private val configRepository: NotificationConfigRepository by inject()
    /**
     * Renaming the delegated getter keeps it from clashing on the JVM with
     * getSignedInUserRepository() below, which would otherwise compile to the same signature.
     */
    @get:JvmName("signedInUserRepositoryDelegate")
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * This is the same object as the repository's list, so every fetch through the repository
     * updates the screen directly.
     */
    val notificationPermissions: MutableLiveData<List<NotificationPermission>> =
        getNotificationConfigRepository().list

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Blocks the screen while a status change is in flight.
        setBlockingProgressLiveData(
            changeStatusUseCase.inProgress
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Fetches on every resume, so changes made elsewhere show up when the user returns.
        getNotificationConfigRepository().autoFetch()
    }

    private fun getChangeNotificationStatusUseCase(): ChangeNotificationStatusUseCase {
        return changeStatusUseCase
    }

    internal fun getNotificationConfigRepository(): NotificationConfigRepository {
        return configRepository
    }

    private fun getSignedInUserRepository(): SignedInUserRepository {
        return signedInUserRepository
    }

    fun onNotificationPermissionChanged(notificationPermission: NotificationPermission, enabled: Boolean) {
        // The request is sent only from safeLet's block, which receives the signed-in user's uuid
        // and the permission's uuid.
        safeLet(
            getSignedInUserRepository().signedUserUuid,
            notificationPermission.uuid
        ) { safeUserUuid, notificationPermissionUuid ->
            getChangeNotificationStatusUseCase().launch(
                ChangeNotificationStatusUseCase.Input(
                    safeUserUuid,
                    notificationPermissionUuid,
                    enabled
                )
            ) { result ->

                when (result) {
                    is ChangeNotificationStatusUseCase.Result.Success -> showSnack(
                        com.mitanix.feature_profile.R.string.profile_label_notification_changed_success
                    )
                    is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> {
                        // Reload so the switches show the state stored on the server again
                        getNotificationConfigRepository().autoFetch()
                        showSnack(com.mitanix.feature_profile.R.string.global_error_connectionError)
                    }
                    is ChangeNotificationStatusUseCase.Result.Error -> {
                        // This is the same reload as on a connection failure; a snack appears only
                        // when the exception has a message, and other results are ignored.
                        getNotificationConfigRepository().autoFetch()
                        result.exception.message?.let { message ->
                            showSnack(message)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
