/*
 * Loads a neighbour company's detail through its view model, using repositories built by the same
 * definitions the app's DI uses. It checks the company name and that the call action is shown.
 */
package com.mitanix.feature_neighbours

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import com.mitanix.swp.di.data.NeighboursCompaniesListRepositoryDefinitionLambda
import com.mitanix.swp.di.data.NeighboursCompanyRepositoryDefinition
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
            // As the app's DI makes them.
            factory { NeighboursCompaniesListRepositoryDefinitionLambda.invoke(this, it) }
            factory { NeighboursCompanyRepositoryDefinition.invoke(this, it) }
        })
        val user = UserServer.addUser("neighbour@acme.example", "Nela", "Bor", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val viewModel = NeighbourDetailViewModel(bundleOf("companyId" to 101L, "locationId" to 1L))
        // Both LiveData values are observed to keep them active, because a derived LiveData
        // without observers would not update and the assertions would read null.
        viewModel.companyDetail.observeForever { }
        viewModel.callVisible.observeForever { }

        // A bare lifecycle owner, whose registry stays in its initial state, is all that onResume
        // gets here; no activity is created.
        viewModel.onResume(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        settle { viewModel.companyDetail.value != null }

        assertEquals("Bright Legal", viewModel.companyDetail.value?.name)
        assertEquals(true, viewModel.callVisible.value)
    }
}
