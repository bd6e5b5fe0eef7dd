/*
 * Seeds the stub forum server with one news item and one special offer, then opens the list
 * fragment for the all-items tab in a test activity. It reads the titles of the rows that the
 * RecyclerView lays out, and both seeded titles must be among them, in any order.
 */
package com.mitanix.feature_forum

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.ui.view.ForumListFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ForumServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ForumListScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAllTabListsTheServersItems() {
        ForumTestModule.start()
        ForumServer.addNews("Roof terrace opens", "From Monday on.", "Facility team")
        ForumServer.addOffer("Coffee 2 for 1", "Show the code at the bar.", "Bean Bar", "BEAN-2")
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val fragment = ForumListFragment.createInstance(ForumListType.FORUM_ALL, false)
        // This is a lambda so that the view is looked up only after the fragment is open, because
        // requireView throws while the fragment has no view yet.
        val recyclerView = { fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView) }

        activity.open(fragment) { fragment.listAdapter.itemCount > 2 }

        recyclerView().measure(0, 0)
        // The RecyclerView is laid out by hand with a very tall height so that rows far down also
        // get child views, since a RecyclerView only has children for rows inside its bounds.
        recyclerView().layout(0, 0, 1080, 20000)
        val shown = (0 until recyclerView().childCount).mapNotNull {
            recyclerView().getChildAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString()
        }
        // The failure message is the list of titles that were read, so a failing run shows what
        // was actually on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Coffee 2 for 1", "Roof terrace opens")))
    }
}
