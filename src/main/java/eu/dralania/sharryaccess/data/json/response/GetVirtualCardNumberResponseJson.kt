/*
 * Response pairing a required success flag with a virtual_card_number that may be null or missing.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetVirtualCardNumberResponseJson (
    val success: Boolean,
    val virtual_card_number: String?
)
