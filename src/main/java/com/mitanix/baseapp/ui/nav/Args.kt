package com.mitanix.baseapp.ui.nav

/**
 * Keys under which screens pass arguments in a Bundle. Each value is the same text as its constant
 * name. Every place that writes or reads a key must use the same string, so changing a value
 * splits writers from readers. The doc comment on each key gives the type stored under it. Reading
 * with a getter of another type returns that getter's default, not the stored value.
 */
object Args {
    /** Integer: event item id */
    const val eventItemId = "eventItemId"

    /** EventListType */
    const val eventListType = "eventListType"

    /** Parcelable: EventListItem */
    const val pollItem = "pollItem"

    /** Boolean: Indicates if the toolbar should be hidden or not */
    const val showToolbar = "showToolbar"

    /** Boolean: Indicates if the popup should be shown or not */
    const val showPopup = "showPopup"

    /** Integer: announcement item id */
    const val forumItemId = "forumItemId"

    /** Enum: ForumType */
    const val forumItemType = "forumItemType"

    /** Integer: position in a list */
    const val listItemPosition = "listItemPosition"

    /** ForumType */
    const val forumListType = "forumListType"

    /** Boolean: if forum item has been created */
    const val forumItemCreated = "forumItemCreated"

    /** Boolean: if the set forum item should be the only item in the recycler view */
    const val singlePage = "singlePage"

    /** Boolean: if the location permission is required for the background service */
    const val backgroundLocationPermissionRequired = "backgroundLocationPermissionRequired"

    /** Integer: cafeteria info item id */
    const val canteenItemId = "canteenItemId"

    /** Parcelable: CanteenItem */
    const val canteenItem = "canteenItem"

    /** Parcelable: ParkingReservation */
    const val parkingReservation = "parkingReservation"

    /** Boolean: showActionButtons */
    const val showActionButtons = "showActionButtons"

    /** Boolean: if reservation is being edited */
    const val reservationEdit = "reservationEdit"

    /** Array<String>: JSON string of reservation frames array */
    const val reservationFramesJson = "reservationFramesJson"

    /** Integer: navigational menu notification item id */
    const val notificationId = "notificationId"

    /** Integer: lpn - license plate number item id */
    const val licensePlateId = "licensePlateId"

    /** Integer: invitation id */
    const val invitationId = "invitationId"

    /** String: Email */
    const val userEmail = "userEmail"

    /** String: User profile json */
    const val profileJson = "profileJson"

    /** String: License plate */
    const val licensePlate = "licensePlate"

    /** Boolean: if notification config tab should be focused */
    const val tabNotificationConfig = "tabNotificationConfig"

    /** Boolean: If parking tab should be shown or not */
    const val tabParking = "tabParking"

    /** Access card tab */
    const val tabAccessCard = "tabAccessCard"

    /** Integer: MetricsId */
    const val metricsId = "metricsId"

    /** Int array: reservation id */
    const val reservationId = "reservationId"

    /** Int array: cancel reservation id */
    const val cancelReservationId = "cancelReservationId"

    /** Double: companyId */
    const val companyId = "companyId"

    /** Double: placeId */
    const val placeId = "placeId"

    /** String: CardProvider enum */
    const val cardProvider = "cardProvider"

    /** Integer: floor id */
    const val floorId = "floorId"

    /** String: JSON string of gallery */
    const val galleryJson = "galleryJson"

    /** Content block id */
    const val contentBlockId = "contentBlockId"

    /** Double: location id */
    const val locationId = "locationId"

    /** Boolean: If only a part of stuff should be shown or not */
    const val showOnlyMode = "showOnlyMode"

    /** ReservationItem */
    const val reservationItem = "reservationItem"

    /** Boolean: If application updated, show what news */
    const val showAppUpdated = "showAppUpdated"

    /** String: guide item id */
    const val guideItemId = "guideItemId"

    /** String: menu item click "listName" */
    const val listName = "listName"

    /** String: Dashboard Container type */
    const val dashboardType = "dashboardType"

    /** Integer: product reservation item id */
    const val productReservationItemId = "productReservationItemId"
}
