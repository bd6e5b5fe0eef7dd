/*
 * Checks the dashboard repository and the content block detail view model against the stub
 * dashboard server, with no user signed in. Koin provides the settings and dashboard APIs, one
 * SettingsRepository, and factories that build each dashboard repository from injection
 * parameters, so callers pass a DashboardType (and, for a content block, a second value) through
 * parametersOf. The first test reads the widget list an anonymous user gets. The second opens the
 * first stub content block through the view model, using the arguments a screen would pass.
 */
package com.mitanix.feature_dashboard

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.DashboardServer

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(SettingsApi::class.java) }
            single { SettingsRepository() }
            single { BaseAppTestModule.retrofit.create(DashboardApi::class.java) }
            // A factory, so each lookup builds a new repository from the parameter passed at the
            // call.
            factory { params -> DashboardRepository(params.get()) }
            factory { params -> ContentBlockListRepository(params.get()) }
            factory { params -> ContentBlockRepository(params.get(), params.get()) }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAnonymousUserSeesTheSignInWidget() {
        // The dashboard type is passed as the injection parameter that the factory hands to the
        // constructor.
        val repository = GlobalContext.get().get<DashboardRepository> { org.koin.core.parameter.parametersOf(DashboardType.MAINBOARD) }
        repository.autoFetch()
        // Waiting on the weather means the entity is loaded with more than its widget list.
        settle { repository.entity.value?.weather != null }
        val widgets = repository.entity.value!!.widgets.map { it.name }
        // Without a signed-in user, the sign-in widget and events appear and invitations do not.
        assertTrue(WidgetTypeJson.NOT_SIGNED_USER in widgets)
        assertTrue(WidgetTypeJson.EVENTS in widgets)
        assertTrue(WidgetTypeJson.INVITATIONS !in widgets)
    }

    @Test
    fun aContentBlockOpens() {
        val block = DashboardServer.contentBlocks.first()
        val viewModel = ContentBlockDetailViewModel(Bundle().apply {
            putLong("contentBlockId", block.id)
            putSerializable("dashboardType", DashboardType.MAINBOARD)
        })
        // An owner whose registry stays in its initial state, enough for onResume to receive an
        // owner.
        viewModel.onResume(object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        })
        // Observers keep both LiveData active, so their derived values are computed.
        viewModel.contentBlockDetailContent.observeForever { }
        viewModel.callVisible.observeForever { }
        settle { viewModel.contentBlockDetailContent.value != null }
        assertEquals(block.title, viewModel.contentBlock.value?.title)
        assertEquals("lobby-plan.pdf", viewModel.contentBlock.value?.attachments?.single()?.fileName)
        // The content is turned into a string and trimmed before it is compared with the block's
        // text.
        assertEquals("Works run at night, from 22:00 to 6:00.", viewModel.contentBlockDetailContent.value.toString().trim())
        // The call action is shown for this content block.
        assertEquals(true, viewModel.callVisible.value)
    }
}
