/*
 * Response with only a success flag, which is non-null, so Moshi rejects a missing value.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccessCardGenericResponseJson (
    val success: Boolean
)
