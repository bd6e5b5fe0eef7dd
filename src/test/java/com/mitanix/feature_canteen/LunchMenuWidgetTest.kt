/*
 * Exercises the lunch menu home-screen widget end to end with Robolectric's shadow
 * AppWidgetManager. It creates a widget instance, waits until the provider fills its title from
 * the stub canteen server, switches canteens by sending the provider its select broadcast, and
 * follows the left arrow. The helpers repeat what a launcher does: hostedRows applies the widget's
 * last RemoteViews in an AppWidgetHostView, takes the list's adapter intent and asks
 * ListWidgetService for the row factory, and tapFirstRow sends the list's pending intent template
 * with the first row's fill-in and reads the canteen id from the service it starts.
 */
package com.mitanix.feature_canteen

import android.app.PendingIntent
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.feature_canteen.data.ListWidgetService
import com.mitanix.feature_canteen.data.LunchMenuWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class LunchMenuWidgetTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWidgetShowsTheServersCanteensOneAtATimeWhoseRowsOpenTheirOwnCanteen() {
        BaseAppTestModule.start(context)
        // The rows' prices are in the building's currency, which the app sets at its start.
        BuildingConfig.currency = "USD"
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(CanteenApi::class.java) } })
        val user = UserServer.addUser("widget@acme.example", "Olga", "Havel", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Creates a widget instance for the provider with its layout; the returned id keys every
        // later lookup.
        val widgetId = widgets.createWidget(LunchMenuWidgetProvider::class.java, R.layout.lunch_menu_widget_provider_layout)
        // Returns an empty string while the title text is null, so the waits can compare it as
        // text.
        val title = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.txtWidgetTitle).text?.toString().orEmpty() }

        BaseAppTestModule.settle { title().isNotEmpty() }
        // Canteens with today's menu come first; the first one has no left arrow. A row opens its canteen.
        assertEquals("Green Bistro", title())
        assertEquals(View.INVISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).visibility)
        // The first row of the first canteen opens canteen 1.
        assertEquals(1L, tapFirstRow(widgets, widgetId))

        // Selects canteen 4 directly through the provider's broadcast rather than by tapping.
        select(widgetId, 4L)
        BaseAppTestModule.settle { title() == "Trattoria Roma" }
        assertEquals("Trattoria Roma", title())
        assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).visibility)
        assertEquals(4L, tapFirstRow(widgets, widgetId))

        // The Left arrow goes back to the canteen before.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.imgCanteenLeftArrow).performClick()
        // Waits for the title to change away, then checks that it went back to the first canteen.
        BaseAppTestModule.settle { title() != "Trattoria Roma" }
        assertEquals("Green Bistro", title())

        // A canteen without menus has no rows, and the widget says so.
        select(widgetId, 3L)
        BaseAppTestModule.settle { title() == "Noodle Bar" }
        // The row factory serves no rows for this canteen, and the message view shows the
        // empty-menu text.
        assertEquals(0, hostedRows(widgets, widgetId).second.count)
        val message = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.txtWidgetMessage)
        assertEquals(context.getString(R.string.canteens_lunch_menu_empty) to View.VISIBLE, message.text.toString() to message.visibility)
    }

    /**
     * Delivers the select action straight to a new provider's onReceive, with the widget id and
     * the canteen id as extras.
     */
    private fun select(widgetId: Int, canteenId: Long) = LunchMenuWidgetProvider().onReceive(context, Intent(LunchMenuWidgetProvider.ACTION_SELECT_CANTEEN_ID)
        .putExtra(LunchMenuWidgetProvider.EXTRA_APP_WIDGET_ID_KEY, widgetId)
        .putExtra(LunchMenuWidgetProvider.EXTRA_SELECTED_CANTEEN_ID, canteenId))

    /**
     * The widget's list as a launcher hosts it, with the rows ListWidgetService serves for it: only a
     * host hands the list its adapter intent.
     */
    private fun hostedRows(widgets: ShadowAppWidgetManager, widgetId: Int): Pair<ListView, RemoteViewsService.RemoteViewsFactory> {
        // Binds a host view to this widget's provider info, so the RemoteViews can be applied as a
        // launcher would apply them.
        val host = AppWidgetHostView(context).apply { setAppWidget(widgetId, AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)) }
        // Reads the shadow's private widgetInfos map by reflection to get the RemoteViews last
        // pushed for this widget; this relies on those field names inside Robolectric.
        val shown = ReflectionHelpers.getField<RemoteViews>(ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId], "lastRemoteViews")
        val list = shown.apply(context, host).findViewById<ListView>(R.id.lunchMenuListView)
        // The list's private remote adapter holds the intent meant for the RemoteViewsService,
        // read here by reflection on framework field names.
        val adapterIntent = ReflectionHelpers.getField<Intent>(ReflectionHelpers.getField(list, "mRemoteAdapter"), "mIntent")
        // Builds and creates the service with that intent, then calls onDataSetChanged so the
        // factory loads its rows before they are counted or fetched.
        return list to Robolectric.buildService(ListWidgetService::class.java, adapterIntent).create().get().onGetViewFactory(adapterIntent).apply { onDataSetChanged() }
    }

    /** A tap on the first row, as a launcher sends it: the row's fill-in through the list's template. The canteen it opens. */
    private fun tapFirstRow(widgets: ShadowAppWidgetManager, widgetId: Int): Long {
        val (list, rows) = hostedRows(widgets, widgetId)
        // Marked as a collection child, so applying the row stores its click as a fill-in response
        // on the view instead of a pending intent.
        val row = rows.getViewAt(0).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(context, list)
        // The fill-in response sits under the framework's internal fillInIntent tag id, which is
        // resolved by name in the android package.
        val response = row.getTag(context.resources.getIdentifier("fillInIntent", "id", "android")) as RemoteViews.RemoteResponse
        (list.tag as PendingIntent).send(context, 0, response.getLaunchOptions(row).first)
        BaseAppTestModule.settle { shadowOf(context).peekNextStartedService() != null }
        // The canteen id extra of the started service, or 0 if it is missing.
        return shadowOf(context).nextStartedService.getLongExtra("canteenItemId", 0)
    }
}
