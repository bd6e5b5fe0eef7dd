/*
 * Turns an AccessCardJson response into an AccessCard entity, copying plain fields and converting
 * the state string and the timestamp into typed values.
 */
package eu.dralania.sharryaccess.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import eu.dralania.sharryaccess.data.json.response.AccessCardJson
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import org.joda.time.format.ISODateTimeFormat

object AccessCardMapper : BaseMapper<AccessCard, AccessCardJson> {

    override fun toJson(entity: AccessCard): AccessCardJson {
        throw NotImplementedError()
    }

    override fun fromJson(json: AccessCardJson): AccessCard {
        // A null created_at stays null, but a non-null value must be ISO 8601 with seconds, no
        // fraction and a zone offset, or parseDateTime throws IllegalArgumentException.
        return AccessCard(
            virtualCardNumber = json.virtual_card_number,
            isCardActive = json.is_card_active,
            cardState = CardStatusType::class.toEnum(json.card_state),
            userId = json.user_id,
            createdAt = json.created_at?.let { ISODateTimeFormat.dateTimeNoMillis().parseDateTime(it) },
        )
    }
}
