/*
 * Key payload whose camelCase properties are mapped by @Json to the snake_case keys binary_key and
 * card_number; both may be null.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BinaryKeyJson (
        @Json(name = "binary_key")
        val binaryKey: String?,
        @Json(name = "card_number")
        val cardNumber: String?
        )
