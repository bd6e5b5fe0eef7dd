/*
 * Builds the dashboard for one dashboard type: fetch() requests the server layout for the type's
 * apiType, then adds or replaces widgets locally according to the type, the app family, the auth
 * state, settings and the user's permissions. The access card placement is worked out by
 * accessCardPosition, which the widget rules read and which is also public. All local additions go
 * through addWidget, which skips any widget whose name is already present, so server widgets win
 * over local defaults unless they are removed first.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.mapper.DashboardMapper
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.entity.Widget
import org.koin.core.component.inject

class DashboardRepository(private val dashboardType: DashboardType) :
    BaseFetchMemoryRepository<Dashboard, DashboardJson>(
        mapper = DashboardMapper,
    ) {

    private val dashboardApi: DashboardApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    //widoki dla niezalogowanych i oczekujących na weryfikację
    private fun Dashboard.addAuthWidgets() {
        // Only when isSlGreenAppFamily holds. Signed-out users get NOT_SIGNED_USER, signed-in
        // users waiting for manual verification get PENDING_USER, and all others get neither.
        if (BuildingConfig.isSlGreenAppFamily) {
            if (!appStateRepository.appState.authState.isSignedIn()) {
                addWidget(Widget(WidgetTypeJson.NOT_SIGNED_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
            } else if (appStateRepository.appState.authState == AuthState.MANUAL_VERIFICATION_WAITING) {
                addWidget(Widget(WidgetTypeJson.PENDING_USER, WidgetLayoutJson.HORIZONTAL, Int.MIN_VALUE))
            }
        }
    }

    /**
     * Names act as keys: if the server dashboard already holds a MESSAGE widget, adding a local
     * MESSAGE widget leaves the list unchanged. The list is copied into a new mutable list before
     * adding, so the previous list object is not changed.
     */
    private fun Dashboard.addWidget(widget: Widget) {
        if (widgets.firstOrNull { it.name == widget.name } == null) {
            widgets = widgets.toMutableList()
                .also { it.add(widget) }
        }
    }

    //widoki dla typow dashboardów
    private fun Dashboard.addTypeWidgets() {
        when (dashboardType) {
            DashboardType.MAINBOARD -> {
                //wyrzucamy Access
                widgets = widgets.toMutableList()
                    .also { list ->
                        list.firstOrNull { it.name == WidgetTypeJson.ACCESS }?.let {
                            // Removed before addWidget runs below, because otherwise a server
                            // ACCESS widget would block the locally built one; only the first
                            // match is removed.
                            list.remove(it)
                        }
                    }

                // Only IN_DASHBOARD puts the card among the widgets; with ABOVE_DASHBOARD or NONE
                // the MAINBOARD dashboard keeps no ACCESS widget at all.
                when (accessCardPosition) {
                    AccessCardPosition.ABOVE_DASHBOARD -> {}
                    AccessCardPosition.NONE -> {}
                    AccessCardPosition.IN_DASHBOARD -> addWidget(
                        Widget(WidgetTypeJson.ACCESS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE)
                    )
                }

                addWidget(Widget(WidgetTypeJson.MESSAGE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 2))
                addWidget(Widget(WidgetTypeJson.ELEVATORS, WidgetLayoutJson.VERTICAL_FULL, Int.MIN_VALUE))
                addAuthWidgets()
            }
            DashboardType.PROFILE -> {
                //wyrzucamy Access
                widgets = widgets.toMutableList()
                    .also { list ->
                        list.firstOrNull { it.name == WidgetTypeJson.ACCESS }?.let {
                            list.remove(it)
                        }
                    }

                when {
                    // The first matching branch wins, so LICENSE_PLATE is added only when no
                    // access card shows and parking is enabled; unlike MAINBOARD, ABOVE_DASHBOARD
                    // also puts ACCESS into the profile.
                    accessCardPosition != AccessCardPosition.NONE -> addWidget(
                        Widget(WidgetTypeJson.ACCESS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE)
                    )
                    settingsRepository.entity.value?.parkingEnabled == true -> {
                        addWidget(Widget(WidgetTypeJson.LICENSE_PLATE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE))
                    }
                }
                addWidget(Widget(WidgetTypeJson.MESSAGE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 2))
                addWidget(Widget(WidgetTypeJson.INVITATIONS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 4))
                addWidget(Widget(WidgetTypeJson.RESERVATIONS_ACTIVE, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 5))
                addWidget(
                    Widget(WidgetTypeJson.PARKING_USER_RESERVATIONS, WidgetLayoutJson.HORIZONTAL, Int.MAX_VALUE / 6)
                )
            }
            DashboardType.AMENITIES -> {
                // Runs before the emptiness check, so an auth widget counts as content and
                // AMENITIES_EMPTY is added only when the server sent no widgets and no auth widget
                // was added.
                addAuthWidgets()
                if (widgets.isEmpty()) {
                    addWidget(Widget(WidgetTypeJson.AMENITIES_EMPTY, WidgetLayoutJson.VERTICAL_FULL, Int.MIN_VALUE))
                }
            }

            DashboardType.APP -> {}
            else -> {}

        }
    }

    enum class AccessCardPosition {
        ABOVE_DASHBOARD,
        IN_DASHBOARD,
        NONE
    }

    val accessCardPosition: AccessCardPosition
        get() {
            val userPermissions = signedInUserRepository.entity.value?.permissions
            // All three checks must hold, and a missing settings or user entity counts as false;
            // for example, access enabled and a verified user without appCardVirtualShow give
            // NONE.
            return when {
                settingsRepository.entity.value?.accessEnabled == true &&
                        signedInUserRepository.entity.value?.isVerified == true &&
                        userPermissions?.appCardVirtualShow == true -> {
                    if (BuildingConfig.isSlGreenAppFamily) {
                        AccessCardPosition.IN_DASHBOARD
                    } else {
                        AccessCardPosition.ABOVE_DASHBOARD
                    }
                }
                else -> AccessCardPosition.NONE
            }
        }

    override fun fetch(): Dashboard {
        // Starts from an empty Dashboard that is replaced only when fromJson returns non-null, so
        // the type widgets are still added and a Dashboard is returned even if nothing was
        // fetched.
        var entity = Dashboard()
        dashboardApi.getDashboard(dashboardType.apiType)
            .fetch(signedInUserRepository.signedUserUuid) { json ->
                fromJson(json.dashboard)?.let { entity = it }
            }

        entity.addTypeWidgets()
        return entity
    }
}
