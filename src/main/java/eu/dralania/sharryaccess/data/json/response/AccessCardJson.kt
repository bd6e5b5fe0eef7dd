/*
 * Card details response in which only is_card_active is required; created_at stays an unparsed
 * string.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccessCardJson (
    val virtual_card_number: String?,
    val is_card_active: Boolean,
    val card_state: String?,
    val user_id: Long?,
    val created_at: String?
)
