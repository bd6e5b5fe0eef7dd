/*
 * Checks the canteen list and lunch menu repositories against the canteen stub server, with no
 * user signed in. Koin gets only the canteen API. Each test builds a repository directly, calls
 * autoFetch and settles until its list is set.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_canteen.data.api.CanteenApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.CanteenServer

@RunWith(RobolectricTestRunner::class)
class CanteenRepositoriesTest {

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(CanteenApi::class.java) } })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCanteenListIsFetchedAPageAtATime() {
        val repository = CanteenListRepository()
        repository.autoFetch()
        settle { repository.list.value != null }
        // The first fetch returns only the first five canteens and leaves allFetched false, so the
        // stub holds more than five.
        assertEquals(CanteenServer.canteens.take(5).map { it.name }, repository.list.value?.map { it.name })
        assertEquals(false, repository.allFetched.value)

        // autoFetchMore adds the remaining canteens to the list; the settle waits for the full
        // count, and allFetched then turns true.
        repository.autoFetchMore()
        settle { repository.list.value?.size == CanteenServer.canteens.size }
        assertEquals(CanteenServer.canteens.map { it.name }, repository.list.value?.map { it.name })
        assertEquals(true, repository.allFetched.value)
    }

    @Test
    fun aCanteensLunchMenusAreFetchedWithTheirPrices() {
        // The test picks a canteen that has menus today, so comparing the lists checks real
        // entries and not two empty lists.
        val canteen = CanteenServer.canteens.first { it.todayMenus.isNotEmpty() }
        val repository = CanteenLunchMenuListRepository(canteen.id)
        repository.autoFetch()
        settle { repository.list.value != null }
        assertEquals(canteen.todayMenus.map { it.name to it.price }, repository.list.value?.map { it.name to it.price })
    }
}
