/*
 * Builds the activity's quick-action menu, decides when the bottom navigation shows, refreshes the
 * API token and routes launch intents. The menu is a MediatorLiveData fed by two sources, app
 * state and the canteen list, and every emission from either one rebuilds the whole list through
 * buildMenuItems. The settings and signed-in user values are read as they stand at rebuild time,
 * so changes to them alone do not trigger a rebuild. checkAccessToken may refresh the token on a
 * background dispatcher, but it always finishes through sendCheckAccessTokenCallback on the main
 * thread, which clears the blocking progress before running the caller's callback.
 */
package com.mitanix.swp.ui.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.swp.R
import com.mitanix.swp.ui.adapter.MenuItemAdapter
import com.mitanix.swp.ui.nav.ActivityNavigator
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppActivityViewModel : BaseActivityViewModel(), KoinComponent {
    /**
     * Starts as null, and isBottomNavigationId(null) is false, so the bottom navigation stays
     * hidden until a fragment id is set.
     */
    val currentFragmentId: MutableLiveData<Int?> = MutableLiveData(null)

    val appStateRepository: AppStateRepository by inject()
    private val authApi: BaseAuthApi by inject()
    private val activityNavigator: ActivityNavigator by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val canteenListRepository: CanteenListRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    val deepLinkNavigator: DeepLinkNavigator by inject()
    val settings: MutableLiveData<Settings> = settingsRepository.entity
    val slgAppFamily: Boolean = BuildingConfig.isSlGreenAppFamily

    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    val accessUserMessage: SingleLiveEvent<UserMessage> = DralaniaAccess.userMessage
    val bottomNavigationVisible: LiveData<Boolean> =
        Transformations.map(currentFragmentId) { id -> isBottomNavigationId(id) }

    /**
     * Has no value until one of the sources registered in init emits while this mediator is being
     * observed.
     */
    val menuItemItemList = MediatorLiveData<List<MenuItemAdapter.MenuItem>>()

    /**
     * The order of the checks sets the order of the items, and each label pairs a string resource
     * with null. Null settings, user or permissions count as disabled. For example, a signed-in
     * user with reservations enabled and one canteen whose linkOrders is "x" gets two items:
     * reservation first, then the canteen list.
     */
    private fun buildMenuItems(
        isUserSignedIn: Boolean,
        canteenList: List<Canteen>?
    ): MutableList<MenuItemAdapter.MenuItem> {
        val mutableList = mutableListOf<MenuItemAdapter.MenuItem>()

        if (isUserSignedIn && BuildingConfig.guestbookFeatureAvailable) {
            if (settings.value?.guestbookEnabled == true) {
                mutableList.add(
                    MenuItemAdapter.MenuItem(
                        R.string.tutorial_label_guestbook to null,
                        R.drawable.ic_invite
                    ) { activityNavigator.actionFromActivityToInviteGuest() }
                )
            }
        }

        if (isUserSignedIn) {
            if (settings.value?.reservationsEnabled == true) {
                mutableList.add(
                    MenuItemAdapter.MenuItem(
                        R.string.reservation_tabbar_quick_action_book_now to null,
                        R.drawable.ic_time
                    ) { activityNavigator.actionFromActivityToProductList() }
                )
            }
        }

        // This is not gated on sign-in. It is shown when at least one canteen has a non-blank
        // linkOrders, and is left out for a null list, an empty list or all-blank links.
        if (canteenList?.any { !it.linkOrders.isNullOrBlank() } == true) {
            mutableList.add(
                MenuItemAdapter.MenuItem(
                    R.string.restaurant_tabbar_quick_action_list_restaurants to null,
                    R.drawable.ic_canteens
                ) { activityNavigator.actionFromActivityToCanteenList() }
            )
        }

        if (isUserSignedIn) {
            if (settings.value?.facilityReportsEnabled == true) {
                if (signedInUser.value?.permissions?.appReportsFillEnable == true) {
                    mutableList.add(
                        MenuItemAdapter.MenuItem(
                            R.string.menu_title_report to null,
                            R.drawable.ic_report
                        ) { activityNavigator.actionFromActivityToFacilityReport() }
                    )
                }
            }
        }

        if (isUserSignedIn) {
            if (settings.value?.communityEnabled == true) {
                if (settings.value?.forumsAndMarketEnabled == true) {
                    if (signedInUser.value?.permissions?.forumAccess == true) {
                        mutableList.add(
                            MenuItemAdapter.MenuItem(
                                R.string.forum_create_label_newPost to null,
                                R.drawable.ic_community
                            ) { activityNavigator.actionFromActivityToCreateForumItem() }
                        )
                    }
                }
            }
        }

        if (isUserSignedIn) {
            if (settings.value?.parkingEnabled == true) {
                if (signedInUser.value?.permissions?.appParkingAccessEnable == true) {
                    mutableList.add(
                        MenuItemAdapter.MenuItem(
                            R.string.menu_title_reserve_parking to null,
                            R.drawable.ic_parking_car
                        ) { activityNavigator.actionFromActivityToReserveParking() }
                    )
                }
            }
        }

        // This does not depend on sign-in; it follows only the developerModeOn flag in the current
        // app state.
        val developerModeOn = appStateRepository.entity.value?.developerModeOn
        if (developerModeOn == true) {
            mutableList.add(
                MenuItemAdapter.MenuItem(
                    R.string.menu_title_developer_mode to null,
                    R.drawable.ic_developer_mode
                ) { activityNavigator.actionFromActivityToDeveloperMode() }
            )
        }

        return mutableList
    }

    /**
     * A refresh is skipped when there is no token or the refresh token is blank. For example, if
     * the token expires in 30 hours, minus 48 gives 18 hours ago, which is before now, so it
     * refreshes. If it expires in 72 hours, the result is 24 hours ahead, so it does not refresh.
     */
    fun checkAccessToken(callback: () -> Unit) {
        val apiToken = appStateRepository.appState.apiToken
        val expirationDateTime = apiToken?.expires?.let(::getDateTimeFromApiDateTimeString)
        val refreshToken = apiToken?.refreshToken
        // Refresh when the expiry is unknown or falls within the next 48 hours.
        if (apiToken != null &&
            !refreshToken.isNullOrBlank() &&
            (expirationDateTime == null || expirationDateTime.minusHours(48).isBeforeNow)
        ) {
            // The request carries BaseApp.instance.apiToken together with the stored refresh
            // token.
            val refreshTokenRequestJson =
                RefreshTokenRequestJson(BaseApp.instance.apiToken, refreshToken)

            // The work runs off the main thread, so the progress flag has to be set with postValue
            // rather than assigned directly.
            viewModelScope.launch(Dispatchers.Default) {
                blockingProgressVisible.postValue(true)
                authApi.refreshAccessToken(refreshTokenRequestJson).execute({ response ->
                    response.body()?.apply {
                        // Only apiToken is replaced in the copied state; every other app state
                        // field is kept.
                        appStateRepository.save(
                            appStateRepository.appState.copy(
                                apiToken = Token(access_token, refresh_token, expires)
                            )
                        )
                    }
                    // Each of the three handlers passed to execute ends in the same callback path,
                    // so the progress flag is cleared whichever way the call ends.
                    sendCheckAccessTokenCallback(callback)
                }, {
                    sendCheckAccessTokenCallback(callback)
                }, {
                    sendCheckAccessTokenCallback(callback)
                })
            }
        } else {
            // Even without a refresh, the callback runs through a coroutine on the main thread, so
            // it runs after this method returns rather than inline.
            sendCheckAccessTokenCallback(callback)
        }
    }

    /**
     * MediatorLiveData only forwards source emissions while it has an active observer, so menu
     * rebuilds happen only while the activity observes menuItemItemList.
     */
    init {
        menuItemItemList.addSource(appStateRepository.entity) { onAppStateChanged(menuItemItemList, this, it) }
        menuItemItemList.addSource(canteenListRepository.list) { onCanteenListChanged(menuItemItemList, this, it) }
        canteenListRepository.autoFetch()
    }

    /**
     * Users whose auth state is DEFAULT or ANONYMOUS never get intent routing; they are sent to
     * the tutorial or to sign-in, and any other tutorial state does nothing. For other users, only
     * the action "action_show_elevator_list" is handled, and a null intent or any other action
     * does nothing.
     */
    fun handleDeepLinks(intent: Intent?) {
        if (listOf(AuthState.DEFAULT, AuthState.ANONYMOUS).contains(appStateRepository.appState.authState)) {
            when (appStateRepository.appState.tutorialState) {
                TutorialState.DEFAULT -> activityNavigator.actionFromActivityToSwpTutorial()
                TutorialState.FINISHED -> navigateToSignIn()
                else -> {
                    // Do nothing.
                }
            }
        } else when (intent?.action) {
            "action_show_elevator_list" ->
                activityNavigator.actionFromActivityToElevatorList()

        }
    }

    fun navigateToSignIn() {
        activityNavigator.actionFromActivityToSignIn()
    }

    fun navigateToUpdatedAppDialog() {
        activityNavigator.actionFromActivityToUpdatedAppDialog()
    }

    /**
     * For example, R.id.navDashboard gives true, while null or any other destination gives false.
     */
    private fun isBottomNavigationId(integer: Int?): Boolean =
        listOf(R.id.navDashboard, R.id.navAmenities, R.id.navAbout, R.id.navMyProfile).contains(integer)

    /**
     * The canteen list is read from the repository's current value, so a rebuild caused by app
     * state still reflects the latest canteens. Because postValue is used, when several rebuilds
     * are posted before the main thread runs, only the last one is delivered.
     */
    private fun onAppStateChanged(
        mediator: MediatorLiveData<List<MenuItemAdapter.MenuItem>>,
        viewModel: AppActivityViewModel,
        appState: AppState?
    ) {
        mediator.postValue(
            viewModel.buildMenuItems(
                appState?.authState?.isSignedIn() == true,
                viewModel.canteenListRepository.list.value
            )
        )
    }

    /**
     * This mirrors onAppStateChanged: sign-in comes from the current app state, and the list comes
     * from the emitted value.
     */
    private fun onCanteenListChanged(
        mediator: MediatorLiveData<List<MenuItemAdapter.MenuItem>>,
        viewModel: AppActivityViewModel,
        canteenList: List<Canteen>?
    ) {
        mediator.postValue(
            viewModel.buildMenuItems(
                viewModel.appStateRepository.entity.value?.authState?.isSignedIn() == true,
                canteenList
            )
        )
    }

    /**
     * Dispatchers.Main is needed because the flag is assigned directly here. It is cleared before
     * the callback so that the callback sees the progress already hidden.
     */
    private fun sendCheckAccessTokenCallback(callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            blockingProgressVisible.value = false
            callback()
        }
    }
}
