/*
 * Fetches the public transport departures for a signed-in user through
 * PublicTransportDashboardRepository from the stub server, then checks their count, their order
 * and how one tram line is mapped. All setup, including the Prague building timezone, happens
 * inside the test, and teardown only stops Koin.
 */
package com.mitanix.component_transport

import android.graphics.Color
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_transport.data.api.PublicTransportApi
import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_transport.domain.entity.PublicTransportType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class PublicTransportTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDeparturesAreFetchedInTimeOrderAndKept() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        BuildingConfig.timezone = "Europe/Prague"
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(PublicTransportApi::class.java) } })
        val user = UserServer.addUser("transport@acme.example", "Ida", "Lund", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val repository = PublicTransportDashboardRepository()
        repository.autoFetch()
        settle { repository.list.value != null }

        val departures = repository.list.value!!
        // The stub server's departures arrive as nine entries, none dropped or merged.
        assertEquals(9, departures.size)
        // sortedBy is stable, so this equality holds only if the list already comes in
        // non-decreasing departure time.
        assertEquals(departures.sortedBy { it.departureTime }, departures)
        val tram = departures.first { it.lineName == "9" }
        assertEquals(PublicTransportType.TRAM, tram.type)
        // The server's hex colour reaches the entity as an Android colour int.
        assertEquals(Color.parseColor("#D32F2F"), tram.backgroundColor)
    }
}
