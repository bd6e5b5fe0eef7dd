package com.mitanix.feature_neighbours

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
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
class NeighbourDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNeighbourCompanyOpensWithTheServersDetail() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(NeighboursApi::class.java) }
            factory { p -> NeighboursCompaniesListRepository(p.elementAt<Long>(0, Long::class).toInt(), p.elementAt(1, Boolean::class)) }
            factory { (companyId: Long, locationId: Long) -> NeighboursCompanyRepository(companyId, locationId) }
        })
        val user = UserServer.addUser("neighbour@acme.example", "Nela", "Bor", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val viewModel = NeighbourDetailViewModel(bundleOf("companyId" to 101L, "locationId" to 1L))
        viewModel.companyDetail.observeForever { }
        viewModel.callVisible.observeForever { }

        viewModel.onResume(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        settle { viewModel.companyDetail.value != null }

        assertEquals("Bright Legal", viewModel.companyDetail.value?.name)
        assertEquals(true, viewModel.callVisible.value)
    }
}
