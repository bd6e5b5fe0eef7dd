/*
 * Wrapper whose data object is required and non-null and holds the binary key and card number.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetSaltoBinaryKeyResponseJson (
    val data: BinaryKeyJson
)
