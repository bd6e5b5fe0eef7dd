/*
 * Shows parking availability from the first ParkingItem. It turns free and total spots into a
 * whole percentage and maps that to a red, orange or green status text and colour. The colour
 * tints both the subtitle and the badge showing the free-spot count.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ParkingWidgetViewHolder(
    private val item : View
): BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleView = item.findViewById<TextView>(R.id.txtTitle)
    private val subtitleView = item.findViewById<TextView>(R.id.txtSubtitle)
    private val occupancyView = item.findViewById<TextView>(R.id.txtOccupancy)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Requires a non-empty list whose first item is a ParkingItem; otherwise this throws.
        val filteredData = (data.first() as WidgetContent.ParkingItem).value

        val mainLayout = item.findViewById<ConstraintLayout>(R.id.mainLayout)
        mainLayout.setOnClickListener(null)

        // Share of free spots in whole percent, 0 when unknown
        val freeSpotPercentage = filteredData.total?.let { total ->
            filteredData.poolFree?.let { it / total.toFloat() }
        }?.let { (it * 100).toInt() } ?: 0

        // Examples: 8 free of 40 gives 20, orange; 10 of 40 gives 25, green; 0 free, or a missing
        // count, gives 0, red.
        val (colorId, textId) = when {
            freeSpotPercentage <= 0 -> R.color.color_info_red to R.string.parking_dashboard_available_full
            freeSpotPercentage < 25 -> R.color.color_info_orange to R.string.parking_dashboard_available_almost_full
            else -> R.color.color_info_green to R.string.parking_dashboard_available_free
        }

        subtitleView.setText(textId)

        val color = itemView.context.getColorCompat(colorId)
        subtitleView.setTextColor(color)
        // The background shape depends on the app-family flag in BuildingConfig, and the tint set
        // below recolours whichever shape is chosen.
        occupancyView.setBackgroundResource(if (BuildingConfig.isSlGreenAppFamily) R.drawable.bg_round_white else R.drawable.bg_rounded_corners)
        occupancyView.backgroundTintList = ColorStateList.valueOf(color)
        // A null free count leaves the badge with no text, while the percentage falls back to 0
        // and shows red.
        occupancyView.text = filteredData.poolFree?.toString()
    }
}
