/*
 * Checks which forum tabs the list view model offers once the building's settings have loaded with
 * the special offers module switched off. The stub settings server's module map is shared between
 * tests, so the test changes one entry and puts the saved value back after every test.
 */
package com.mitanix.feature_forum

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.server.SettingsServer

@RunWith(RobolectricTestRunner::class)
class ForumTabsTest {

    /**
     * This is read when the test class is instantiated, and getValue throws if the stub server has
     * no such module.
     */
    private val specialOffers = SettingsServer.modules.getValue("special_offers")

    @After
    fun tearDown() {
        SettingsServer.modules["special_offers"] = specialOffers
        stopKoin()
    }

    @Test
    fun theTabsFollowTheModulesTheBuildingSwitchedOn() {
        ForumTestModule.start()
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            // ForumTestModule.start does not register the settings repository, so it is added here
            // so that autoFetch below can resolve it.
            single { SettingsRepository() }
        })
        SettingsServer.modules["special_offers"] = mapOf("enabled" to false)
        val viewModel = ForumListsViewModel(null)
        // An observer keeps the LiveData active, because a LiveData built by transformations or a
        // mediator only updates while something observes it.
        viewModel.forumListTypes.observeForever {}

        GlobalContext.get().get<SettingsRepository>().autoFetch()
        settle { viewModel.getSettings().value?.general != null }

        assertEquals(
            listOf(ForumListType.FORUM_ALL, ForumListType.NEWS, ForumListType.POST, ForumListType.MARKET),
            viewModel.forumListTypes.value
        )
    }
}
