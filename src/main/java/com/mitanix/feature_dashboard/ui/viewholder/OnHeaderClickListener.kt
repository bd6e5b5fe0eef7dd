package com.mitanix.feature_dashboard.ui.viewholder

import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson

/**
 * A tap on a widget's header (or its "more" item): the widget's type and the id of the item it
 * refers to, if any.
 */
typealias OnHeaderClickListener = (type: WidgetTypeJson, id: Long?) -> Unit
