/*
 * Turns a parsed CanteenJson into the domain Canteen, renaming snake_case fields and passing
 * nested images, opening hours, today's lunch menus and permanent menus to their own mappers. Only
 * the JSON-to-domain direction works, and toJson throws NotImplementedError.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.domain.entity.Canteen

object CanteenMapper : BaseMapper<Canteen, CanteenJson> {
    override fun fromJson(json: CanteenJson): Canteen {
        // phone falls back to phone_number when phone is null, empty or blank; for example, phone
        // " " with phone_number "123" gives "123".
        return Canteen(
            id = json.id,
            name = json.name,
            annotation = json.annotation,
            location = json.location,
            images = json.images?.map {
                // A null source list stays null rather than becoming an empty list, and the same
                // holds for each mapped list below.
                ImageMapper.fromJson(it)
            },
            type = json.type,
            openingHours = json.opening_hours?.map {
                OpeningHourMapper.fromJson(it)
            },
            isOpen = json.is_open,
            isOpenLabel = json.is_open_label,
            url = json.url,
            phone = if (!json.phone.isNullOrBlank()) json.phone else json.phone_number,
            email = json.email,
            linkOrders = json.link_orders,
            linkTableReservation = json.link_table_reservation,
            todayLunchMenus = json.today_lunch_menus?.map {
                // Today's menus and the permanent menus share LunchMenuMapper, so both lists
                // produce the same LunchMenu shape.
                LunchMenuMapper.fromJson(it)
            },
            permanentMenus = json.permanent_menus?.map {
                LunchMenuMapper.fromJson(it)
            }
        )
    }

    override fun toJson(entity: Canteen): CanteenJson {
        throw NotImplementedError()
    }
}
