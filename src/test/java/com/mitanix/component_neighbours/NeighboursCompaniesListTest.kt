/*
 * Fetches the companies of location 1 page by page as a signed-in user and checks that the second
 * page is appended to the first. Only the neighbours API is registered in Koin.
 */
package com.mitanix.component_neighbours

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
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
class NeighboursCompaniesListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCompaniesOfALocationAreFetchedPageByPageAndKept() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(NeighboursApi::class.java) } })
        val user = UserServer.addUser("neighbours@acme.example", "Ola", "Kim", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val repository = NeighboursCompaniesListRepository(locationId = 1)
        repository.autoFetch()
        settle { repository.list.value != null }
        // The first page holds five companies, in id order, and leaves allFetched false.
        assertEquals(listOf(101L, 102L, 103L, 104L, 105L), repository.list.value?.map { it.id })
        assertEquals(false, repository.allFetched.value)

        // The settle waits on allFetched, which turns true once the last page has arrived.
        repository.autoFetchMore()
        settle { repository.allFetched.value == true }
        // All six ids in order show that the second page was appended after the first rather than
        // replacing it.
        assertEquals(listOf(101L, 102L, 103L, 104L, 105L, 106L), repository.list.value?.map { it.id })
    }
}
