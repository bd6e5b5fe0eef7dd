/*
 * Checks that settings fetched from the stub server map into SettingsRepository's entity, and that
 * the what-now dashboard cards follow the signed-in user's permissions. Setup registers
 * SettingsApi and SettingsRepository, fetches, and waits until the general section is present, so
 * both tests start with the settings loaded. The second test adds WhatNowDashboardRepository,
 * signs a user in and switches a permission on the stub user record, refetching the signed-in user
 * before the dashboard each time so the cards are built from the current permissions.
 */
package com.mitanix.component_settings

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.component_what_now.domain.entity.WhatNow
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
        })
        settings = GlobalContext.get().get()
        settings.autoFetch()
        // The wait ends only once the general section is filled, not as soon as any entity exists.
        settle { settings.entity.value?.general != null }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theServersModulesReachTheSettings() {
        val fetched = settings.entity.value!!
        assertEquals(listOf(CardProvider.HID), fetched.accessCardsProvider)
        // The codes keep the server's order; they are not sorted.
        assertEquals(listOf(3, 1, 2), fetched.lockCodes)
        assertEquals(7, fetched.reservationDaysAhead)
        assertEquals(true, fetched.parkingGuestInvitation)
        assertEquals("1 Main Square", fetched.general?.complexAddress)
        // Only the features switched on, in the server's order.
        assertEquals(
            listOf(TutorialFeature.ACCESS, TutorialFeature.RESERVATIONS, TutorialFeature.GUESTBOOK),
            fetched.modules?.tutorial?.tutorialFeatures
        )
    }

    @Test
    fun whatNowCardsFollowThePermissions() {
        // Set before the repository is created and fetched.
        BuildingConfig.guestbookFeatureAvailable = true
        loadKoinModules(module { single { WhatNowDashboardRepository() } })
        val user = UserServer.addUser("what@now.example", "Wanda", "Now", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val signedIn = GlobalContext.get().get<SignedInUserRepository>()
        val whatNow = GlobalContext.get().get<WhatNowDashboardRepository>()

        signedIn.autoFetch()
        settle { signedIn.entity.value != null }
        whatNow.autoFetch()
        // Waits for null to become a list, not for a non-empty one, because with no permissions
        // the expected result is an empty list.
        settle { whatNow.list.value != null }
        assertEquals(emptyList<WhatNow>(), whatNow.list.value)

        // Changing the stub user's permission map changes what the next user fetch returns. The
        // wait on inviteVisitorsAccess ensures the signed-in user holds the new permission before
        // the dashboard is fetched again.
        user.permissions["appVisitorsInvite"] = true
        signedIn.autoFetch()
        settle { signedIn.entity.value?.permissions?.inviteVisitorsAccess == true }
        whatNow.autoFetch()
        settle { whatNow.list.value?.isNotEmpty() == true }
        // Granting the invite permission yields exactly these two cards, in this order.
        assertEquals(listOf(WhatNow.INVITE, WhatNow.NAVIGATION), whatNow.list.value)
    }
}
