/*
 * Models every kind of dashboard widget content as one closed hierarchy, and each item carries a
 * WidgetTypeJson tag, an optional id and an optional list size. Entity wrappers pass their
 * entity's id up. List wrappers extend WidgetContentList, which reports the list size with a null
 * id. Marker items and MoreItem carry only a type. The four forum items share ForumItem, which
 * supplies value-based equality because it is not a data class.
 */
package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_about.domain.entity.About
import com.mitanix.component_about.domain.entity.Contact
import com.mitanix.component_about.domain.entity.Document
import com.mitanix.component_about.domain.entity.Gallery
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingSpots
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_transport.domain.entity.PublicTransport
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson

import java.io.Serializable

/**
 * listSize defaults to 0, so single-entity and marker items report 0, while a list item whose list
 * is null reports null.
 */
sealed class WidgetContent(
    open val widgetType: WidgetTypeJson,
    open val id: Long? = null,
    open val listSize: Int? = 0,
) {
    /**
     * The list is typed as List<Serializable>?, so each subclass narrows it through an override to
     * its own element type.
     */
    abstract class WidgetContentList(
        open val value: List<Serializable>?,
        override val widgetType: WidgetTypeJson,
        override val id: Long? = null,
        override val listSize: Int? = 0,
    ) : WidgetContent(widgetType, id, listSize)

    /**
     * The size comes from the list itself. Three cards give id null and listSize 3, and a null
     * list gives listSize null.
     */
    data class AccessItem(override val value: List<AccessRepository.Companion.AccessCardType>?) : WidgetContentList(value, WidgetTypeJson.ACCESS, null, value?.size)

    /**
     * The forum items wrap the same entity type and differ only in widget type. ForumNewsItem(x)
     * and ForumPostItem(x) are therefore never equal.
     */
    class ForumNewsItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.NEWS, value.id)

    class ForumPostItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.FORUM, value.id)

    class ForumMarketItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.MARKET, value.id)

    class ForumOffersItem(override val value: ForumListItem) :
        ForumItem(value, WidgetTypeJson.SPECIAL_OFFERS, value.id)

    /**
     * The size is not passed, so listSize keeps its default of 0.
     */
    data class CanteenItem(val value: Canteen) : WidgetContent(WidgetTypeJson.RESTAURANTS, value.id)

    data class LunchMenuItem(override val value: List<Canteen>?) : WidgetContentList(value, WidgetTypeJson.LUNCHMENU, null, value?.size)

    data class PollItem(override val value: List<Poll>?) : WidgetContentList(value, WidgetTypeJson.POLLS, null, value?.size)

    data class EventItem(val value: Event) : WidgetContent(WidgetTypeJson.EVENTS, value.id)

    data class ReservationItem(val value: Reservation) : WidgetContent(WidgetTypeJson.RESERVATIONS_ACTIVE, value.id)

    /**
     * No id is passed, so id stays null even though an entity is wrapped. WhatNowItem,
     * ElevatorItem, ParkingItem, the About items, ContentBlockItem and MessageItem do the same.
     */
    data class ParkingReservationItem(val value: ParkingReservation) : WidgetContent(WidgetTypeJson.PARKING_USER_RESERVATIONS)

    data class ReservationProductItem(val value: ReservationProduct) : WidgetContent(WidgetTypeJson.RESERVATION_PRODUCTS, value.id)

    data class CompanyItem(val value: Company) : WidgetContent(WidgetTypeJson.COMPANIES, value.id)

    data class MetricsItem(val value: MetricsListItem) : WidgetContent(WidgetTypeJson.METRICS, value.id)

    data class OnboardingItem(override val value: List<Guide>?) : WidgetContentList(value, WidgetTypeJson.ONBOARDING, null, value?.size)

    data class GuideItem(override val value: List<Guide>?) : WidgetContentList(value, WidgetTypeJson.ABOUT_GUIDES, null, value?.size)

    data class PublicTransportItem(val value: PublicTransport) : WidgetContent(WidgetTypeJson.TRANSPORTS, value.id)

    data class WhatNowItem(val value: WhatNow) : WidgetContent(WidgetTypeJson.WHAT_NOW)

    data class ElevatorItem(val value: ElevatorFloor) : WidgetContent(WidgetTypeJson.ELEVATORS)

    data class ParkingItem(val value: ParkingSpots) : WidgetContent(WidgetTypeJson.PARKING_COUNTS)

    data class MyInvitationItem(val value: Invitation) : WidgetContent(WidgetTypeJson.MY_INVITATIONS, value.id)

    data class InvitationItem(val value: Invitation) : WidgetContent(WidgetTypeJson.INVITATIONS, value.id)

    data class DocumentItem(val value: Document) : WidgetContent(WidgetTypeJson.ABOUT_DOCUMENTS, value.id)

    data class GalleryItem(override val value: List<Gallery>?) : WidgetContentList(value, WidgetTypeJson.GALLERY, null, value?.size)

    data class AboutBuildingItem(val value: About) : WidgetContent(WidgetTypeJson.ABOUT_BUILDINGS)

    data class AboutAppItem(val value: About) : WidgetContent(WidgetTypeJson.ABOUT_APP)

    data class ContactItem(val value: Contact) : WidgetContent(WidgetTypeJson.ABOUT_CONTACTS, value.id)

    data class PlaceItem(val value: Place) : WidgetContent(WidgetTypeJson.NEIGHBORHOOD_RETAILERS, value.id)

    data class ProfileItem(val value: User) : WidgetContent(WidgetTypeJson.PROFILE, value.id)

    data class ContentBlockItem(val value: ContentBlock) : WidgetContent(WidgetTypeJson.CONTENT_BLOCK)

    data class MessageItem(val value: Message) : WidgetContent(WidgetTypeJson.MESSAGE)

    /**
     * These marker items are plain classes without an equals override in the hierarchy, so two
     * separately built instances compare by identity and are not equal.
     */
    class LicensePlateItem : WidgetContent(WidgetTypeJson.LICENSE_PLATE)

    class PendingUserItem : WidgetContent(WidgetTypeJson.PENDING_USER)

    class NotSignedUserItem : WidgetContent(WidgetTypeJson.NOT_SIGNED_USER)

    class AmenitiesEmptyItem : WidgetContent(WidgetTypeJson.AMENITIES_EMPTY)

    /**
     * The widget type comes from the caller rather than being fixed, and id stays null.
     */
    data class MoreItem(val moreItemWidgetType: WidgetTypeJson) : WidgetContent(moreItemWidgetType)

    /**
     * The class is open rather than a data class, so equals and hashCode are written by hand.
     * listSize is not forwarded and keeps the base default of 0.
     */
    open class ForumItem(
        open val value: ForumListItem,
        override val widgetType: WidgetTypeJson,
        override val id: Long? = null,
    ) : WidgetContent(widgetType, id) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rather than using is makes instances of different forum
            // subclasses unequal even when their fields match.
            if (other?.javaClass != javaClass) return false

            // The cast cannot fail, because the class check above has already passed.
            other as ForumItem

            if (value != other.value) return false
            if (widgetType != other.widgetType) return false
            if (id != other.id) return false

            return true
        }

        // This hash covers the same three fields that equals compares, which keeps equal items
        // hashing alike. A null id contributes 0, and each step multiplies by 31 before adding the
        // next field's hash.
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + widgetType.hashCode()
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }
    }
}
