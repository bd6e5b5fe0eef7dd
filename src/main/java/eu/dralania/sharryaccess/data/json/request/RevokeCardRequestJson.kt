/*
 * JSON request body naming the card to revoke; the property name is the wire key.
 */
package eu.dralania.sharryaccess.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RevokeCardRequestJson (
    val card_number: String
)
