/*
 * A home-screen widget that shows one canteen's lunch menu at a time, with left and right arrows
 * to step through a canteen list fetched from the API. onUpdate renders each widget id through
 * updateWidget. When the cached list is empty, updateWidget starts a background fetch that sorts
 * and caches the list and then calls updateWidget again. Arrow taps come back to onReceive as
 * ACTION_SELECT_CANTEEN_ID and re-render with the chosen canteen. List-row taps come back as
 * ACTION_REDIRECT_CANTEEN_DETAIL and fire the app's action service for that canteen.
 */
package com.mitanix.feature_canteen.data

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.mitanix.base.data.extension.getPendingIntentFlag
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LunchMenuWidgetProvider: AppWidgetProvider(), KoinComponent {
    private val canteenApi by inject<CanteenApi>()
    /**
     * Cache filled only by loadCanteenDetail; while it is null or empty, updateWidget fetches
     * instead of rendering a canteen.
     */
    private var canteens: List<Canteen>? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        selectedCanteenId: Long? = null
    ) {
        val remoteViews: RemoteViews = RemoteViews(context.packageName, R.layout.lunch_menu_widget_provider_layout)

        if (canteens.isNullOrEmpty()) {
            // Only a non-empty result calls updateWidget back, so until then the widget shows just
            // the empty view set below.
            loadCanteenDetail(context, appWidgetManager, appWidgetId, selectedCanteenId)
        } else {
            // Fall back to the first canteen when no id is given or the id is not in the list
            val selectedCanteen: Canteen? = selectedCanteenId?.let { selectedId ->
                canteens?.firstOrNull { it.id == selectedId } ?: canteens?.firstOrNull()
            } ?: canteens?.firstOrNull()

            // Arrows are hidden at the ends of the list; with a single canteen, both are hidden
            // because it is both first and last.
            remoteViews.setViewVisibility(
                R.id.imgCanteenLeftArrow,
                if (canteens?.firstOrNull() == selectedCanteen) View.INVISIBLE
                else View.VISIBLE
            )
            remoteViews.setViewVisibility(
                R.id.imgCanteenRightArrow,
                if (canteens?.lastOrNull() == selectedCanteen) View.INVISIBLE
                else View.VISIBLE
            )
            // Targets the previous canteen: if the selection is at index 2, the arrow carries
            // index 1's id. At index 0, getOrNull(-1) is null, so it falls back to the current id,
            // though the arrow is hidden then anyway.
            remoteViews.setOnClickPendingIntent(
                R.id.imgCanteenLeftArrow,
                buildSelectCanteenIntent(
                    context,
                    appWidgetId,
                    canteens?.getOrNull(canteens?.indexOf(selectedCanteen)?.minus(1) ?: 0)?.id ?: selectedCanteen?.id ?: 0L
                )
            )
            // Targets the next canteen; past the last index it falls back to the current id. A
            // final fallback of 0L is turned into "no selection" by selectDifferentCanteen.
            remoteViews.setOnClickPendingIntent(
                R.id.imgCanteenRightArrow,
                buildSelectCanteenIntent(
                    context,
                    appWidgetId,
                    canteens?.getOrNull(canteens?.indexOf(selectedCanteen)?.plus(1) ?: 0)?.id ?: selectedCanteen?.id ?: 0L
                )
            )
            remoteViews.setTextViewText(R.id.txtWidgetTitle, selectedCanteen?.name)

            // Each menu is serialized to a JSON string so the menus can travel as a String array
            // extra.
            val moshiAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LunchMenu::class.java)

            // Today's menus win over permanent menus; when both are empty, null leaves the list
            // without rows, and the empty view shows.
            val lunchMenus: List<String>? = when {
                !selectedCanteen?.todayLunchMenus.isNullOrEmpty() -> {
                    selectedCanteen?.todayLunchMenus!!.map {
                        moshiAdapter.toJson(it)
                    }
                }
                !selectedCanteen?.permanentMenus.isNullOrEmpty() -> {
                    selectedCanteen?.permanentMenus!!.map {
                        moshiAdapter.toJson(it)
                    }
                }
                else -> null
            }
            val adapterIntent = Intent(context, ListWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra(EXTRA_CANTEEN_KEY, selectedCanteen?.id)
                putExtra(EXTRA_CANTEEN_LUNCH_MENUS_KEY, lunchMenus?.toTypedArray())
                // Intent equality ignores extras, so putting the intent's own URI into data keeps
                // adapter intents for different widgets or canteens from being treated as the same
                // one.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            remoteViews.setRemoteAdapter(R.id.lunchMenuListView, adapterIntent)
            // Tapping the widget body opens the selected canteen through the action service.
            remoteViews.setOnClickPendingIntent(R.id.layoutWidget, buildCanteenServiceIntent(context, selectedCanteen?.id))


            val redirectToCanteenDetailIntent = Intent(context, LunchMenuWidgetProvider::class.java).apply {
                action = ACTION_REDIRECT_CANTEEN_DETAIL
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Same data trick as above; without it, every widget's template, all with request
                // code 0, would match one PendingIntent and overwrite its extras.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            val redirectToCanteenDetailPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                redirectToCanteenDetailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            // This is the template for list rows. The rows add "canteenItemId", which onReceive
            // reads to open that canteen; an immutable template would drop it.
            remoteViews.setPendingIntentTemplate(R.id.lunchMenuListView, redirectToCanteenDetailPendingIntent)
        }

        // Shown whenever the list has no rows, including the loading pass where no adapter is set.
        remoteViews.setEmptyView(R.id.lunchMenuListView, R.id.txtWidgetMessage)

        // Instruct the widget manager to update the widget
        appWidgetManager.apply {
            updateAppWidget(appWidgetId, remoteViews)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class routes standard widget broadcasts, such as updates, to onUpdate; only the
        // two custom actions are handled below.
        super.onReceive(context, intent)
        when (intent?.action) {
            ACTION_SELECT_CANTEEN_ID -> {
                selectDifferentCanteen(context, intent)
            }

            ACTION_REDIRECT_CANTEEN_DETAIL -> {
                // A row that supplied no "canteenItemId" yields 0; send() fires the service
                // PendingIntent at once.
                intent?.let { safeIntent ->
                    buildCanteenServiceIntent(context, safeIntent.getLongExtra("canteenItemId", 0)).send()
                }
            }
        }
    }

    /**
     * The request code hashes widget id and target id, for example "3/12", so each arrow of each
     * widget keeps its own PendingIntent and extras.
     */
    private fun buildSelectCanteenIntent(context: Context, appWidgetId: Int, selectedCanteenId: Long): PendingIntent {
        return Intent(context, LunchMenuWidgetProvider::class.java).apply {
            action = ACTION_SELECT_CANTEEN_ID
            putExtra(EXTRA_APP_WIDGET_ID_KEY, appWidgetId)
            putExtra(EXTRA_SELECTED_CANTEEN_ID, selectedCanteenId)
        }.let {
            PendingIntent.getBroadcast(context, "$appWidgetId/$selectedCanteenId".hashCode(), it, getPendingIntentFlag())
        }
    }

    private fun buildCanteenServiceIntent(context: Context?, canteenId: Long?) =
        Intent(context, BaseApp.instance.actionServiceClass).apply {
            putExtra("canteenItemId", canteenId)
        }.let {
            // A time-based request code gives each call a distinct PendingIntent instead of
            // reusing one with stale extras.
            PendingIntent.getService(context, System.currentTimeMillis().toInt(), it, getPendingIntentFlag())
        }

    private fun loadCanteenDetail(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, selectedCanteenId: Long?) {
        bgWork {
            // At most 30 canteens are requested.
            canteenApi.getCanteenList(limit = 30).fetch(
                responseCallback = {
                    val canteenListResponse = it.canteens.map { CanteenMapper.fromJson(it) }

                    // order by today lunch menus > permanentMenus > emptyMenu
                    val todayLunchMenusList = canteenListResponse.filter { !it.todayLunchMenus.isNullOrEmpty() }
                    val todayLunchMenusEmptyList = canteenListResponse.filter { it.todayLunchMenus?.isEmpty() == true && !it.permanentMenus.isNullOrEmpty() }
                    val permanentMenusEmptyList = canteenListResponse.filter { it.todayLunchMenus?.isEmpty() == true && it.permanentMenus?.isEmpty() == true }

                    this@LunchMenuWidgetProvider.canteens = mutableListOf<Canteen>().apply {
                        // Order is: canteens with today's menus, then those with only permanent
                        // menus, then those with neither. A canteen whose todayLunchMenus is null
                        // matches none of the three filters, so it is left out.
                        addAll(todayLunchMenusList)
                        addAll(todayLunchMenusEmptyList)
                        addAll(permanentMenusEmptyList)
                    }
                    if (!this@LunchMenuWidgetProvider.canteens.isNullOrEmpty()) {
                        // Keeps the requested id; this call finds the cache filled and takes the
                        // rendering branch.
                        updateWidget(context, appWidgetManager, appWidgetId, selectedCanteenId)
                    }
                }
            )
        }
    }

    private fun selectDifferentCanteen(context: Context?, intent: Intent?) {
        // The widget id defaults to 0 when the extra is absent. A canteen id of zero or below,
        // meaning the -1 default or the arrows' 0L fallback, becomes null, so updateWidget shows
        // the first canteen.
        safeLet(context, intent?.getIntExtra(EXTRA_APP_WIDGET_ID_KEY, 0)) { safeContext, appWidgetKeyId ->
            val selectedCanteenId: Long? = intent?.getLongExtra(EXTRA_SELECTED_CANTEEN_ID, -1).takeIf { it!! > 0 }

            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            updateWidget(safeContext, appWidgetManager, appWidgetKeyId, selectedCanteenId)
        }
    }

    companion object {
        /**
         * Used only by the arrow intents; the other intents carry the widget id under
         * AppWidgetManager.EXTRA_APPWIDGET_ID.
         */
        const val EXTRA_APP_WIDGET_ID_KEY = "extra_app_widget_id_key"
        const val EXTRA_SELECTED_CANTEEN_ID = "extra_selected_canteen_id"
        const val ACTION_SELECT_CANTEEN_ID = "action_select_canteen_id"
        const val ACTION_REDIRECT_CANTEEN_DETAIL = "action_redirect_canteen_detail"
        /**
         * This key and the next are put on the adapter intent sent to ListWidgetService.
         */
        const val EXTRA_CANTEEN_KEY = "extra_canteen_key"
        const val EXTRA_CANTEEN_LUNCH_MENUS_KEY = "extra_canteen_lunch_menus_key"
    }
}
