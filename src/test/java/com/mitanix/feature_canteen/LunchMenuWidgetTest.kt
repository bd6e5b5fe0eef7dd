package com.mitanix.feature_canteen

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.feature_canteen.data.LunchMenuWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class LunchMenuWidgetTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWidgetShowsTheServersCanteensOneAtATime() {
        val context = RuntimeEnvironment.getApplication()
        BaseAppTestModule.start(context)
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(CanteenApi::class.java) } })
        val user = UserServer.addUser("widget@acme.example", "Olga", "Havel", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(LunchMenuWidgetProvider::class.java, R.layout.lunch_menu_widget_provider_layout)
        val title = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.txtWidgetTitle).text?.toString().orEmpty() }

        BaseAppTestModule.settle { title().isNotEmpty() }
        // Canteens with today's menu come first; the first one has no left arrow.
        assertEquals("Green Bistro", title())
        assertEquals(View.INVISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).visibility)

        LunchMenuWidgetProvider().onReceive(context, Intent(LunchMenuWidgetProvider.ACTION_SELECT_CANTEEN_ID)
            .putExtra(LunchMenuWidgetProvider.EXTRA_APP_WIDGET_ID_KEY, widgetId)
            .putExtra(LunchMenuWidgetProvider.EXTRA_SELECTED_CANTEEN_ID, 4L))

        BaseAppTestModule.settle { title() == "Trattoria Roma" }
        assertEquals("Trattoria Roma", title())
        assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).visibility)

        // The Left arrow goes back to the canteen before.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).performClick()
        BaseAppTestModule.settle { title() != "Trattoria Roma" }
        assertEquals("Green Bistro", title())
    }
}
