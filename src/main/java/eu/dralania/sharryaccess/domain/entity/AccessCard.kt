/*
 * Holds one access card in domain form, where every field but isCardActive may be null; Moshi
 * generates its JSON adapter.
 */
package eu.dralania.sharryaccess.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
@Keep
data class AccessCard(
    val virtualCardNumber: String?,
    val isCardActive: Boolean,
    val cardState: CardStatusType?,
    val userId: Long?,
    val createdAt: DateTime?,
)
