/*
 * Checks the metrics dashboard list and the detail repository against the stub server. The list
 * repository is created before the Koin modules load and is registered as a single, so the list
 * filled by this test is the instance Koin hands out. The detail repository is then expected to
 * show the list item's name before its own fetch and to gain the URL only after autoFetch.
 */
package com.mitanix.component_metrics

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType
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
class MetricsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMetricsAreFetchedAndKeptAndTheDetailStartsFromTheListItem() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val listRepository = MetricsListDashboardRepository()
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(MetricsApi::class.java) }
            single { listRepository }
        })
        val user = UserServer.addUser("metrics@acme.example", "Tomas", "Berg", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        listRepository.autoFetch()
        settle { listRepository.list.value != null }
        // The items with ids 2 and 3 come from the stub data; one carries an orange status and the
        // other an empty type.
        val airQuality = listRepository.list.value!!.first { it.id == 2L }
        assertEquals(MetricsStatus.ORANGE, airQuality.status)
        assertEquals(MetricsType.EMPTY, listRepository.list.value!!.first { it.id == 3L }.type)

        val detailRepository = MetricsDetailRepository(2)
        // This is checked before autoFetch, so the name can only come from the list item already
        // loaded.
        assertEquals("Air quality", detailRepository.entity.value?.name)
        detailRepository.autoFetch()
        // The settle waits on the URL because the name is already present; only the detail fetch
        // supplies the URL.
        settle { detailRepository.entity.value?.url != null }
        assertEquals("https://building.example/air", detailRepository.entity.value?.url)
    }
}
