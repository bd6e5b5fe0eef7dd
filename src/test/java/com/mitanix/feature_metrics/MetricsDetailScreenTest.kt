/*
 * Loads the dashboard's metrics list, then opens the metric detail fragment for metric id 2. It
 * checks that the web button's label is built from that metric's name.
 */
package com.mitanix.feature_metrics

import androidx.core.os.bundleOf
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.feature_metrics.ui.view.MetricsDetailFragment
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.UserServer
import com.mitanix.baseapp.ui.ScreenTestApp

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class MetricsDetailScreenTest {

    @After
    fun tearDown() {
        // Launched activities are closed first, while Koin is still running, and Koin is stopped
        // afterwards.
        BaseAppTestModule.closeActivities()
        stopKoin()
    }

    @Test
    fun theMetricDetailShowsTheServersMetric() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // The repository is built here and registered as an existing instance, so the one the test
        // fetches below is the same one Koin hands out.
        val listRepository = MetricsListDashboardRepository()
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(MetricsApi::class.java) }
            single { listRepository }
            // This is a factory keyed by the metric id, so each detail gets a repository for its
            // own id.
            factory { (id: Long) -> MetricsDetailRepository(id) }
            viewModel { (arguments: android.os.Bundle?) -> MetricsDetailViewModel(arguments) }
        })
        val user = UserServer.addUser("metrics.screen@acme.example", "Tomas", "Berg", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // The detail opens from the dashboard's metrics list, which is loaded first.
        listRepository.autoFetch()
        BaseAppTestModule.settle { listRepository.list.value != null }
        val activity = BaseAppTestModule.launch(ScreenTestActivity::class.java).get()
        val fragment = MetricsDetailFragment().apply { arguments = bundleOf("metricsId" to 2L) }

        activity.open(fragment) { fragment.binding.btnWeb.text.isNotEmpty() }

        // The expected text comes from the same format string filled with the metric's name, so
        // the check does not depend on the device language.
        assertEquals(activity.getString(R.string.metrics_action_openWeb, "Air quality"), fragment.binding.btnWeb.text.toString())
    }
}
