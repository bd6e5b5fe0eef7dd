/*
 * Fetches the event dashboard list as a signed-in user and compares it with the events held by the
 * stub server. Only the event API is registered in Koin.
 */
package com.mitanix.component_event.data.repository

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.domain.entity.EventSourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.EventServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class EventListDashboardRepositoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDashboardFetchesTheNewestEventsAndKeepsThem() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(EventApi::class.java) } })
        val user = UserServer.addUser("tom@acme.example", "Tom", "Novak", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val repository = EventListDashboardRepository()
        repository.autoFetch()
        settle { repository.list.value != null }

        // The expected list is the stub's events sorted by start, newest first, and cut to five.
        val newest = EventServer.events.sortedByDescending { it.from }.take(5)
        assertEquals(newest.map { it.name }, repository.list.value?.map { it.name })
        // The newest stub event is expected to map to the Facebook source type.
        assertEquals(EventSourceType.FACEBOOK, repository.list.value?.first()?.source)
        // allFetched is expected to be true only when those five already cover every event on the
        // server.
        assertEquals(newest.size == EventServer.events.size, repository.allFetched.value)
    }
}
