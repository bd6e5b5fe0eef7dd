/*
 * Holds a JSON-serialisable snapshot of a mobile key: its card number, activation flag and
 * validity window as Joda dates. The companion factory builds it from an Origo key.
 */
package eu.dralania.sharryaccess.domain.entity

import androidx.annotation.Keep
import com.selbevia.origo.api.OrigoMobileKey
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@Keep
@JsonClass(generateAdapter = true)
data class SdkAccessCard(
    val cardNumber: String,
    val activated: Boolean?,
    val beginDate: DateTime?,
    val endDate: DateTime?
) {
    companion object {
        /**
         * Copies the key's fields one to one. A null begin or end date stays null; any other value
         * is passed to the Joda DateTime constructor.
         */
        fun fromOrigoMobileKey(key: OrigoMobileKey): SdkAccessCard {
            return key.run {
                SdkAccessCard(
                    cardNumber = cardNumber,
                    activated = isActivated,
                    beginDate = beginDate?.run { DateTime(this) },
                    endDate = endDate?.run { DateTime(this) }
                )
            }
        }
    }
}
