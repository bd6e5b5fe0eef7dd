/*
 * Runs two checks on the event lists against the stub server. The first opens EventListFragment
 * for the EVENT_ALL tab in a ScreenTestActivity, lays out its RecyclerView, and compares the
 * visible titles with the adapter's list and the server's events. The second builds
 * EventListRepository instances directly for a user's company and building tabs and checks which
 * events each returns. Koin provides the navigator, a no-op EventNavigator, the API, and a view
 * model factory that the fragment resolves.
 */
package com.mitanix.feature_event

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_event.ui.EventNavigator
import com.mitanix.feature_event.ui.view.EventListFragment
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.EventServer
import java.time.OffsetDateTime
import java.time.ZoneOffset
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class EventListScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAllEventsTabListsTheServersEvents() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // As App sets it; the rows' author logo comes from there.
        BuildingConfig.assetsRoot = System.getProperty("swp.server.url", "http://127.0.0.1:8089/") + "assets"
        loadKoinModules(module {
            single { BaseNavigator() }
            // A navigator that does nothing, so the fragment can resolve one without leaving the
            // screen.
            single<EventNavigator> { object : EventNavigator {
                override fun actionFromEventListToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: androidx.navigation.fragment.FragmentNavigator.Extras?) {}
            } }
            single { BaseAppTestModule.retrofit.create(EventApi::class.java) }
            single(named(EventListType.EVENT_ALL.name)) { EventListRepository(EventListType.EVENT_ALL) }
            // The fragment's view model is built from the arguments bundle passed at resolution.
            viewModel { (arguments: android.os.Bundle?) -> EventListViewModel(arguments) }
        })
        val user = UserServer.addUser("events.screen@acme.example", "Tom", "Novak", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // setup() takes the activity through create, start and resume, so fragments can be
        // attached to it.
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val fragment = EventListFragment.createInstance(EventListType.EVENT_ALL)
        // A lambda, because the view exists only after the fragment is opened.
        val recyclerView = { fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView) }

        // Waits until the RecyclerView uses the fragment's adapter and holds more than one item.
        activity.open(fragment) { recyclerView().adapter === fragment.listAdapter && fragment.listAdapter.itemCount > 1 }

        // RecyclerView creates child rows only when laid out. The tall 20000 px height fits many
        // rows at once.
        recyclerView().measure(0, 0)
        recyclerView().layout(0, 0, 1080, 20000)
        // mapNotNull skips child views that have no txtTitle.
        val shown = (0 until recyclerView().childCount).mapNotNull {
            recyclerView().getChildAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString()
        }
        // The rows show the server's events, newest first as the server pages them.
        assertEquals(fragment.listAdapter.currentList.map { it.name }.take(shown.size), shown)
        assertEquals(true, shown.isNotEmpty() && EventServer.events.map { it.name }.containsAll(shown))
    }

    @Test
    fun theCompanyAndBuildingTabsListOnlyTheirEvents() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(EventApi::class.java) } })
        val company = UserServer.addCompany("Tabs Ltd", emptyMap())
        val user = UserServer.addUser("tabs@acme.example", "Tara", "Tabs", company)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        // Tomorrow, tied to the user's company through companyId.
        val breakfast = EventServer.add("Tabs Ltd breakfast", OffsetDateTime.now(ZoneOffset.UTC).plusDays(1), 1, "Canteen", companyId = company.id)
        // Each call builds a new repository, starts its fetch, waits for a list, and returns the
        // event names.
        fun names(type: EventListType) = EventListRepository(type).run {
            autoFetch()
            settle { list.value != null }
            list.value!!.map { it.name }
        }

        // An event from a source that the app has no icon for is listed too.
        val meetup = EventServer.add("Tabs Ltd meetup", OffsetDateTime.now(ZoneOffset.UTC).plusDays(2), 1, "Lobby", source = "meetup", companyId = company.id)

        // The company tab lists exactly the two events added for this company.
        assertEquals(setOf(breakfast.name, meetup.name), names(EventListType.MY_COMPANY).toSet())
        val building = names(EventListType.MY_BUILDING)
        // The building tab has the seeded "Farmers' market" but neither the company breakfast nor
        // "Jazz evening".
        assertTrue("Farmers' market" in building && breakfast.name !in building && "Jazz evening" !in building)
    }
}
