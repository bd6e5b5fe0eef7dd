/*
 * Issue-card response pairing a required success flag with an optional invitation_code string.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetIssueVirtualCardResponseJson (
    val success: Boolean,
    val invitation_code: String?
)
