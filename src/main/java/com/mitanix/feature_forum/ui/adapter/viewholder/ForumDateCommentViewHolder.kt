/*
 * Shows a date header in the forum comment list: a localized today or yesterday label, a short
 * date for this year, or a date with the year for older dates. create inflates the row, and bind
 * fills the one date TextView, which is looked up once in the constructor.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.isThisYear
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.device.extension.isYesterday
import com.mitanix.feature_forum.R
import org.joda.time.DateTime

class ForumDateCommentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
  
  
  private val dateTextView = view.findViewById<TextView>(R.id.textViewDate)
  
  companion object {
    fun create(parent: ViewGroup): ForumDateCommentViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_date_item, parent,
        false)
      return ForumDateCommentViewHolder(view)
    }
  }
  
  /**
   * The conditions are tried in order and the first match wins, so a date from today never reaches
   * the year checks. A null dateTime sets the text to null, which leaves the label empty.
   */
  fun bind(dateTime: DateTime?) {
    dateTextView.text = dateTime?.let {
        when {
          it.isToday() -> dateTextView.context.getString(R.string.global_label_today)
          it.isYesterday() -> dateTextView.context.getString(R.string.global_label_yesterday)
          it.isThisYear() -> it.getFormattedDate()
          else -> it.getFormattedDateWithYear()
        }
      }
  }
}
