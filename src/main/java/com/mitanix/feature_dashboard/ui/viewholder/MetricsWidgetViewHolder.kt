/*
 * Binds a single metrics entry to a name, value, description and status icon, then colours the
 * value and description by type and status. The value and the icon take turns: a non-blank value
 * shows and hides the icon, while a blank value is hidden and the icon is shown in its place.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

import org.jetbrains.anko.textColor

class MetricsWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val nameView: TextView = item.findViewById(R.id.txtName)
    private val valueView: TextView = item.findViewById(R.id.txtValue)
    private val descriptionView: TextView = item.findViewById(R.id.txtDescription)
    private val stateIcon: ImageView = item.findViewById(R.id.imgState)

    private fun applyStatusStyle(metricsItem: MetricsListItem) {
        // Type is checked before status, so NUMBER_ONLY and EMPTY entries always get the plain
        // text colour and no icon, whatever their status. An unmatched status falls back to the
        // same style. For example, a RED entry of another type gets the red colour and the error
        // icon.
        val (colorResId, iconResId) = when {
            listOf(MetricsType.NUMBER_ONLY, MetricsType.EMPTY).contains(metricsItem.type) ->
                R.color.color_text to null
            metricsItem.status == MetricsStatus.RED ->
                R.color.color_info_red to R.drawable.ic_access_error
            metricsItem.status == MetricsStatus.ORANGE ->
                R.color.color_info_orange to R.drawable.ic_access_warning
            metricsItem.status == MetricsStatus.GREEN ->
                R.color.color_info_green to R.drawable.ic_access_success
            else ->
                R.color.color_text to null
        }

        val color = itemView.context.getColorCompat(colorResId)
        valueView.textColor = color
        descriptionView.textColor = color
        iconResId?.let {
            stateIcon.setImageResource(it)
            // The icon is tinted with the same colour as the texts. Without an icon the image is
            // cleared, so a recycled holder shows no earlier icon.
            stateIcon.imageTintList = ColorStateList.valueOf(color)
        } ?: stateIcon.setImageDrawable(null)
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: OnHeaderClickListener
    ) {
        val metricsItem = (data.first() as WidgetContent.MetricsItem).value
        nameView.setText(metricsItem.name)
        // EMPTY entries show "-" instead of their value, but the visibility check below still
        // looks at the raw value, so "-" appears only when that value is not blank.
        valueView.setText(if (metricsItem.type != MetricsType.EMPTY) metricsItem.value else "-")
        descriptionView.setText(metricsItem.description)
        valueView.setVisibleOrGone(!metricsItem.value.isNullOrBlank())
        stateIcon.setVisibleOrGone(metricsItem.value.isNullOrBlank())
        applyStatusStyle(metricsItem)
    }
}
