/*
 * Supplies the rows of a widget's lunch-menu list from JSON strings carried in the launching
 * intent. onDataSetChanged parses each string into a LunchMenu with Moshi, and the row, count and
 * id methods all read that parsed list. Each row binds name, annotation and a locally formatted
 * price, and attaches a fill-in intent with the canteen id. onDestroy clears the list, so the
 * count drops to zero until the next data change.
 */
package com.mitanix.feature_canteen.data

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.os.bundleOf
import com.mitanix.baseapp.domain.utils.getLocalCurrencyNumberFormat
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ListRemoteViewsFactory(
    val context: Context,
    private val intent: Intent?,
) : RemoteViewsService.RemoteViewsFactory {

    private var lunchMenus: List<LunchMenu>? = null

    /**
     * A missing intent or extra falls back to 0.
     */
    private val canteenId: Long by lazy { intent?.getLongExtra("extra_canteen_key", 0L) ?: 0L }

    private val lunchMenuStrings: Array<String>? by lazy { intent?.getStringArrayExtra("extra_canteen_lunch_menus_key") }

    private val priceFormat = getLocalCurrencyNumberFormat()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(LunchMenu::class.java)
        // Strings that parse to null are dropped, and a missing array gives an empty list, so
        // after this runs the count reflects only the parsed menus.
        lunchMenus = lunchMenuStrings?.mapNotNull { adapter.fromJson(it) }?: listOf()
    }

    override fun onDestroy() { lunchMenus = null }

    override fun getCount(): Int = lunchMenus?.size ?: 0

    override fun getViewAt(position: Int): RemoteViews =
        RemoteViews(context.packageName, R.layout.lunch_menu_widget_item_layout).apply {
            val item = lunchMenus?.get(position)

            setTextViewText(R.id.txtLunchMenuName, item?.name)
            setTextViewText(R.id.txtLunchMenuDescription, item?.annotation)

            // A null price shows as an empty string instead of formatted currency.
            setTextViewText(R.id.txtLunchMenuPrice, item?.price?.let {
                priceFormat.format(it.toDouble())
            } ?: "")

            setViewVisibility(R.id.txtLunchMenuDescription,
                if (item?.annotation == null) View.GONE else View.VISIBLE
            )

            // Every row carries the same canteenItemId, the widget's canteen id rather than the
            // menu's own id, and taps on the layout or any of its three text views fill in the
            // same extras.
            Intent().apply {
                val extras = bundleOf().apply {
                    putLong("canteenItemId", canteenId)
                }
                putExtras(extras)
            }.also {
                setOnClickFillInIntent(R.id.layoutLunchMenu, it)
                setOnClickFillInIntent(R.id.txtLunchMenuName, it)
                setOnClickFillInIntent(R.id.txtLunchMenuDescription, it)
                setOnClickFillInIntent(R.id.txtLunchMenuPrice, it)
            }
        }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Since ids are declared stable, menus without an id all report 0.
     */
    override fun getItemId(position: Int) = lunchMenus?.get(position)?.id ?: 0L

    override fun hasStableIds(): Boolean = true
}
