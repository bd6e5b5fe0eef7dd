package com.mitanix.feature_canteen.data

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Serves the lunch-menu widget's list: one [ListRemoteViewsFactory] per adapter intent, which
 * carries the canteen and its menus.
 */
class ListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory = ListRemoteViewsFactory(applicationContext, intent)
}
