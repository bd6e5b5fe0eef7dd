/*
 * Models an invitation guest and provides extensions that write guest names into a TextView label.
 * createGuestLabel formats the names, and isTextViewEllipsized sets that text and checks it on the
 * next layout pass. If the first line is ellipsized, the label is rebuilt with the last named
 * guest moved into the "others" count. This repeats until the text fits or only one name remains.
 */
package com.mitanix.component_invite.domain.entity

import android.view.ViewTreeObserver
import android.widget.TextView
import com.mitanix.component_invite.R
import java.util.UUID

data class Guest(
    var id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var surname: String? = null,
    var fullname: String? = null,
    var email: String? = null,
    var status: GuestStatusType? = null,
    var thumbnailUri: String? = null,
    var language: String? = null,
    var trusted: Boolean = false,
) {

    /**
     * Joins a non-blank name and surname with one space. For example, name "Ana" with a null
     * surname gives "Ana", and both blank gives an empty string.
     */
    fun formatWholeName(): String {
        val stringBuilder = StringBuilder()
        if (!name.isNullOrBlank()) {
            stringBuilder.append(name)
            if (!surname.isNullOrBlank()) stringBuilder.append(" ")
        }
        if (!surname.isNullOrBlank()) stringBuilder.append(surname)
        return stringBuilder.toString()
    }

    /**
     * Equality and hashCode compare only id, name, surname, email and thumbnailUri, so fullname,
     * status, language and trusted do not affect either.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Guest
        if (id != other.id) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (email != other.email) return false
        if (thumbnailUri != other.thumbnailUri) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUri?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun TextView.isTextViewEllipsized(content: String, ellipsizedCallback: () -> Unit) {
            setText(content)
            requestLayout()
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so each call checks the layout only once.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (layout.getEllipsisCount(0) > 0) {
                        ellipsizedCallback.invoke()
                    }
                }
            })
        }

        /**
         * Uses the email, or an empty string, when the whole name is blank, and separates entries
         * with the default ", " separator.
         */
        fun List<Guest>.formatGuestList() = joinToString { it.formatWholeName().ifBlank { it.email ?: "" } }

        fun TextView.createGuestLabel(guestList: List<Guest>, allGuestSize: Int, isTitle: Boolean) {
            apply {
                val guestListName = guestList.formatGuestList()
                // The "others" count is allGuestSize minus the number of guests named. For
                // example, 5 guests with 3 named gives 2.
                val guestName = context.getString(if (isTitle) R.string.invitations_guests_label_others else R.string.invitations_guests_label_subtitleOthers, guestListName, allGuestSize - guestList.size)

                this.isTextViewEllipsized(guestName) {
                    // Text did not fit: retry with one guest fewer named explicitly
                    if (guestList.size > 1) {
                        createGuestLabel(guestList.dropLast(1), allGuestSize, isTitle)
                    }
                }
            }
        }
    }
}
