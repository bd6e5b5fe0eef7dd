/*
 * Opens one seeded event through EventDetailViewModel and checks that the name and place come from
 * the stub server. Koin is given the EventApi, the list repositories, and a factory that builds an
 * EventDetailRepository for the id passed at lookup. The view model receives the event id in its
 * arguments bundle and loads once onCreate is called.
 */
package com.mitanix.feature_event

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventDetailRepository
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.EventServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class EventDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anEventOpensWithTheServersDetail() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(EventApi::class.java) }
            single { EventListDashboardRepository() }
            // One EventListRepository per EventListType, each under a qualifier with the
            // constant's name.
            EventListType.values().forEach { type -> single(named(type.name)) { EventListRepository(type) } }
            // The id is destructured from the lookup parameters, and every lookup builds a new
            // repository for that id.
            factory { (id: Long) -> EventDetailRepository(id) }
        })
        val user = UserServer.addUser("event.detail@acme.example", "Eva", "Detail", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // "Jazz evening" is already on EventServer, and first throws if it is missing.
        val jazz = EventServer.events.first { it.name == "Jazz evening" }
        val viewModel = EventDetailViewModel(bundleOf("eventItemId" to jazz.id))
        // The observer keeps the event LiveData active so its value is produced.
        viewModel.event.observeForever { }

        // A fresh LifecycleRegistry starts in INITIALIZED. Only the onCreate call is made here.
        viewModel.onCreate(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        settle { viewModel.event.value != null }

        assertEquals("Jazz evening", viewModel.event.value?.name)
        assertEquals("Atrium", viewModel.event.value?.placeName)
    }
}
