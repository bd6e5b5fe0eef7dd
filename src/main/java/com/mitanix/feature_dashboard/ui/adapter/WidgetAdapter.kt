/*
 * Drives the dashboard's list of widgets: each item is a pair of a Widget and its content list,
 * and the widget's type enum (first.name) picks both the view type and the holder built for it.
 * onCreateViewHolder maps that type to a holder class and layout, and onBindViewHolder hands each
 * holder its widget, its contents and one header-tap lambda. Holders report taps through one
 * shared listener object, which logs analytics for some actions and then calls the injected
 * DashboardNavigator or one of the host's constructor callbacks. State is shared across holders:
 * one RecycledViewPool, the caller's widgetScrollStates map, and the access widget's pager, which
 * is captured when that holder is created.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.viewholder.AccessCardWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.AmenitiesEmptyViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.BaseWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ElevatorsWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.GalleryViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.GuideWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.LicensePlateCardWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.LunchMenuWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MessageWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.NotSignedUserViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.OnboardingWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PendingUserViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PollWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ProfileViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.PublicTransportViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.WidgetRecyclerViewHolder
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The host supplies every callback. widgetScrollStates belongs to the caller and is passed on to
 * several holders; the adapter itself never reads it. updateTimesEvent is private and, when left
 * at its default, is a fresh LiveEvent that only PublicTransportViewHolder receives.
 */
class WidgetAdapter(
    private val widgetScrollStates: MutableMap<String, Parcelable>,
    private val dashboardType: DashboardType,
    private val onCanteenTakeOrPickPhoto: (takenPhotoUriCallback: (Uri) -> Unit) -> Unit,
    private val onShowGalleryCallback: (selectedImage: Image, galleryImages: List<Image>?) -> Unit,
    private val onErrorAppeared: (String) -> Unit,
    private val onNavigateToBuilding: () -> Unit,
    private val updateTimesEvent: LiveEvent<Boolean> = LiveEvent(),
    private val onEmailClicked: (String) -> Unit,
    private val onCallClicked: (String) -> Unit,
    private val onBrowseClicked: (String) -> Unit,
    private val onMyInvitationClicked: (Invitation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit,
    private val onMyReservationClicked: (Reservation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit,
    private val onMyParkingReservationClicked: (ParkingReservation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit,
    private val onGeneratedCardClicked: (accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) -> Unit,
    private val onPlasticCardClicked: (accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) -> Unit,
    private val onIssueCardClicked: (accessCardProvider: CardProvider) -> Unit,
    private val onParkingCardClicked: () -> Unit,
    private val onAddLicensePlateClicked: () -> Unit
) : BaseDiffListAdapter<Pair<Widget, List<WidgetContent>>, BaseWidgetViewHolder<*>>(DiffCallback),
    KoinComponent {

    // Item identity is the widget's type alone, so a widget whose contents changed is updated in
    // place rather than removed and inserted. Example: the old and new items both have the
    // LUNCHMENU type but different content lists. areItemsTheSame returns true and
    // areContentsTheSame returns false, so the row is rebound where it is.
    object DiffCallback :
        DiffUtil.ItemCallback<Pair<Widget, List<WidgetContent>>>() {
        /**
         * Pair equality compares both the Widget and the content list with equals, and list
         * equality is element by element, so one changed content entry is enough to trigger a
         * rebind.
         */
        override fun areContentsTheSame(
            oldItem: Pair<Widget, List<WidgetContent>>,
            newItem: Pair<Widget, List<WidgetContent>>
        ): Boolean =
            oldItem == newItem

        /**
         * Two items of the same widget type count as the same item, even when other widget fields
         * differ.
         */
        override fun areItemsTheSame(
            oldItem: Pair<Widget, List<WidgetContent>>,
            newItem: Pair<Widget, List<WidgetContent>>
        ): Boolean =
            oldItem.first.name == newItem.first.name
    }

    // Every method has an empty default body, so a holder can call any of them safely and a
    // subclass overrides only the ones it handles. Holders receive one instance of this type and
    // call into it when the user taps.
    open class OnWidgetActionClickListener {
        /**
         * The callback carries the tapped card's real action, and the implementation decides
         * whether to run it or only scroll.
         */
        open fun onTryChangeAdapterPosition(position: Int, callback: () -> Unit) {}
        open fun onWhatNowClicked(whatNow: WhatNow) {}
        open fun onElevatorWidgetClicked() {}
        open fun onCompanyItemClicked(companyId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        open fun onPlaceClicked(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        open fun onAddForumItemClicked() {}
        open fun onAddLicensePlateClicked() {}
        open fun onCanteenClicked(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        open fun onCanteenTakeOrPickPhoto(takenPhotoUriCallback: (Uri) -> Unit) {}
        open fun onRetailerClicked(retailerId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        open fun onGuideItemClicked(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        open fun onAboutAppClicked(extras: FragmentNavigator.Extras? = null) {}
        open fun onAboutPlaceClicked(
            placeId: Long,
            listName: String? = null,
            position: Int? = null,
            extras: FragmentNavigator.Extras? = null
        ) {}

        open fun onErrorAppeared(errorMessage: String) {}
        open fun onShowGallery(selectedImage: Image, images: List<Image>?) {}
        open fun onAboutBuildingClicked(extras: FragmentNavigator.Extras) {}
        open fun onCreateInvitationClicked() {}
        open fun onMyInvitationClicked(
            invitation: Invitation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {}

        open fun onCreateReservationClicked() {}
        open fun onMyReservationClicked(
            reservation: Reservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {}

        open fun onMyParkingReservationClicked(
            parkingReservation: ParkingReservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {}

        open fun onSendFeedbackClicked() {}
        open fun onContactCallClicked(phone: String) {}
        open fun onContactEmailClicked(email: String) {}
        open fun onDownloadFileClicked(documentUrl: String) {}
        open fun onSignInClicked() {}
        open fun onMyProfileClicked(extras: FragmentNavigator.Extras) {}
        open fun onDashboardProfileClicked() {}
        open fun onElevatorClicked(elevatorFloor: ElevatorFloor) {}
        open fun onGeneratedCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {}
        open fun onPlasticCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {}
        open fun onIssueCardClicked(accessCardProvider: CardProvider) {}
        open fun onParkingCardClicked() {}
    }

    // Backing field for the overridden property below; the adapter only stores the value here and
    // never calls it.
    private var commonClickListener: View.OnClickListener? = null

    override var onCommonItemClickListener: View.OnClickListener?
        get() = commonClickListener
        set(value) {
            commonClickListener = value
        }

    // Read only by onCompanyItemClicked, which passes it to the neighbour detail screen. It stays
    // 0 until the host assigns it, so the host should set it before company taps can happen.
    var signedUserBuildingId = 0L

    // One pool is handed to every holder that takes an outerRecycledViewPool (lunch menu, polls,
    // onboarding, guides, elevators and the generic widget holders), so those holders draw on the
    // same pool rather than each making its own.
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    // Koin resolves these lazily on first access, so both definitions must be registered before
    // the first tap that logs an event or navigates.
    private val analytics by inject<FirebaseAnalytics>()
    private val navigator by inject<DashboardNavigator>()

    // The access widget's card pager, which onTryChangeAdapterPosition scrolls.
    private var accessCardPager: ViewPager2? = null

    // A single listener instance is shared by all holders. Callbacks not overridden here keep the
    // empty base body, so calling them does nothing.
    private val actionListener = object : OnWidgetActionClickListener() {
        // As in DashboardFragment: tapping a card that is not the current page only scrolls to
        // it. The card's action runs only when it is already the current page.
        override fun onTryChangeAdapterPosition(position: Int, callback: () -> Unit) {
            // Copied to a local so that the nullable var can be smart-cast. Example: the pager
            // shows page 0 and card 2 is tapped, so the pager moves to 2 and the callback is
            // dropped; a second tap on card 2 runs the callback. With no access holder created
            // yet, the pager is null and the callback runs at once.
            val pager = accessCardPager
            if (pager != null && pager.currentItem != position) {
                // The pager is whichever one the most recently created access holder exposed; any
                // earlier access holder's pager is no longer tracked.
                pager.currentItem = position
            } else {
                callback.invoke()
            }
        }

        override fun onErrorAppeared(errorMessage: String) {
            // The bare name resolves to the adapter's constructor lambda, because the object has
            // only a function of that name, not a property.
            onErrorAppeared.invoke(errorMessage)
        }

        override fun onAddForumItemClicked() {
            navigator.actionFromDashboardToCreateForumItem()
        }

        override fun onSendFeedbackClicked() {
            analytics.sendAnalytics("ContentEvents", bundleOf("action" to "FeedbackTap"))
            // The feedback address comes from a string resource read through the application
            // instance. The event is logged before the host's email callback runs.
            onEmailClicked.invoke(BaseApp.instance.getString(R.string.about_app_feedback_mail))
        }

        override fun onContactCallClicked(phone: String) {
            analytics.sendAnalytics("ContentEvents", bundleOf("action" to "CallTap"))
            onCallClicked.invoke(phone)
        }

        override fun onContactEmailClicked(email: String) {
            analytics.sendAnalytics("ContentEvents", bundleOf("action" to "EmailTap"))
            onEmailClicked.invoke(email)
        }

        override fun onDownloadFileClicked(documentUrl: String) {
            analytics.sendAnalytics("ContentEvents", bundleOf("action" to "OpenDocument"))
            onBrowseClicked.invoke(documentUrl)
        }

        override fun onSignInClicked() {
            navigator.actionFromDashboardToSignIn()
        }

        override fun onMyProfileClicked(extras: FragmentNavigator.Extras) {
            analytics.sendAnalytics("ContentEvents", bundleOf("action" to "CallTap", "context" to "profile"))
            navigator.actionFromDashboardToMyProfile(extras)
        }

        override fun onDashboardProfileClicked() {
            navigator.actionFromDashboardToDashboardProfile()
        }

        override fun onElevatorWidgetClicked() {
            navigator.actionFromDashboardToElevatorList()
        }

        override fun onWhatNowClicked(whatNow: WhatNow) {
            // Each of the three branches logs its own action name through trackAction before
            // moving on. NAVIGATION goes to the host's callback, while the other two use the
            // navigator.
            when (whatNow) {
                WhatNow.INVITE -> {
                    trackAction("InviteInitiate")
                    navigator.actionFromDashboardToInviteGuest()
                }
                WhatNow.FACILITY_REPORT -> {
                    trackAction("ReportInitiate")
                    navigator.actionFromDashboardToFacilityReport()
                }
                WhatNow.NAVIGATION -> {
                    trackAction("NavigationTap")
                    onNavigateToBuilding.invoke()
                }
            }
        }

        override fun onElevatorClicked(elevatorFloor: ElevatorFloor) {
            // Only a short Toast naming the floor is shown; this handler takes no other action.
            Toast.makeText(BaseApp.instance, "Elevator is going to " + elevatorFloor.name, Toast.LENGTH_SHORT).show()
        }

        override fun onAboutBuildingClicked(extras: FragmentNavigator.Extras) {
            navigator.actionFromDashboardToAboutBuilding(extras)
        }

        override fun onCompanyItemClicked(companyId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            // The only use of signedUserBuildingId; the other detail routes do not take a building
            // id.
            navigator.actionFromDashboardToNeighbourDetail(companyId, signedUserBuildingId, listName, position, extras)
        }

        override fun onRetailerClicked(retailerId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToRetailerDetail(retailerId, listName, position, extras)
        }

        override fun onGuideItemClicked(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToGuideDetail(guideId, listName, position, extras)
        }

        override fun onAboutAppClicked(extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToAboutApp(extras)
        }

        override fun onPlaceClicked(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToAmenitiesMap(placeId, listName, position, extras)
        }

        // Goes to the same destination as onPlaceClicked, but here position may be null, since the
        // defaults in the base class allow callers to omit it.
        override fun onAboutPlaceClicked(placeId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToAmenitiesMap(placeId, listName, position, extras)
        }

        override fun onCanteenClicked(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            navigator.actionFromDashboardToCanteenDetail(canteenId, listName, position, extras)
        }

        override fun onCanteenTakeOrPickPhoto(takenPhotoUriCallback: (Uri) -> Unit) {
            onCanteenTakeOrPickPhoto.invoke(takenPhotoUriCallback)
        }

        override fun onAddLicensePlateClicked() {
            onAddLicensePlateClicked.invoke()
        }

        override fun onShowGallery(selectedImage: Image, images: List<Image>?) {
            onShowGalleryCallback.invoke(selectedImage, images)
        }

        override fun onCreateInvitationClicked() {
            navigator.actionFromDashboardToInviteGuest()
        }

        override fun onMyInvitationClicked(
            invitation: Invitation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {
            // The this@WidgetAdapter qualifier makes plain that this calls the constructor lambda
            // and not this override, which has the same name.
            this@WidgetAdapter.onMyInvitationClicked.invoke(invitation, listName, position, extras)
        }

        override fun onCreateReservationClicked() {
            navigator.actionFromDashboardToProductList()
        }

        override fun onMyReservationClicked(
            reservation: Reservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {
            this@WidgetAdapter.onMyReservationClicked.invoke(reservation, listName, position, extras)
        }

        override fun onMyParkingReservationClicked(
            parkingReservation: ParkingReservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) {
            this@WidgetAdapter.onMyParkingReservationClicked.invoke(parkingReservation, listName, position, extras)
        }

        override fun onGeneratedCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
            onGeneratedCardClicked.invoke(accessCardProvider, extras)
        }

        override fun onPlasticCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
            onPlasticCardClicked.invoke(accessCardProvider, extras)
        }

        override fun onIssueCardClicked(accessCardProvider: CardProvider) {
            onIssueCardClicked.invoke(accessCardProvider)
        }

        override fun onParkingCardClicked() {
            onParkingCardClicked.invoke()
        }
    }

    // Opens the list or detail screen behind a widget's header.
    private val headerClickListener: (WidgetTypeJson, Long?) -> Unit = { widgetTypeJson: WidgetTypeJson, id: Long? ->
        when (widgetTypeJson) {
            // A null id becomes 0L before navigation; for example, a CONTENT_BLOCK header with no
            // id opens the detail route with 0.
            WidgetTypeJson.CONTENT_BLOCK -> navigator.actionFromDashboardToContentBlockDetail(dashboardType, id ?: 0L)

            WidgetTypeJson.COMMUNITY -> navigator.actionFromDashboardToForumList()
            WidgetTypeJson.EVENTS -> navigator.actionFromDashboardToEventList()
            WidgetTypeJson.RESTAURANTS -> navigator.actionFromDashboardToCanteenList()
            // The LUNCHMENU header opens one canteen's detail, using the same null-to-0 rule as
            // CONTENT_BLOCK, while RESTAURANTS opens the full list.
            WidgetTypeJson.LUNCHMENU -> navigator.actionFromDashboardToCanteenDetail(id ?: 0L)

            WidgetTypeJson.COMPANIES -> navigator.actionFromDashboardToNeighbourLists()
            WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> navigator.actionFromDashboardToAmenitiesMap()
            WidgetTypeJson.AMENITIES_EMPTY -> onNavigateToBuilding.invoke()

            // Both guide-style widget types lead to the same guide list, even though they use
            // different holder classes.
            WidgetTypeJson.ONBOARDING,
            WidgetTypeJson.ABOUT_GUIDES -> navigator.actionFromDashboardToGuideList()

            // The older and newer invitation types share one destination; the reservation pair
            // below follows the same pattern.
            WidgetTypeJson.MY_INVITATIONS,
            WidgetTypeJson.INVITATIONS -> navigator.actionFromDashboardToMyInvitations()

            WidgetTypeJson.MY_RESERVATIONS,
            WidgetTypeJson.RESERVATIONS_ACTIVE -> navigator.actionFromDashboardToMyReservations()
            WidgetTypeJson.RESERVATION_PRODUCTS -> navigator.actionFromDashboardToProductList()
            WidgetTypeJson.PARKING_USER_RESERVATIONS -> navigator.actionFromDashboardToMyParkingReservations()

            WidgetTypeJson.NEWS -> navigator.actionFromDashboardToForumList(ForumListType.NEWS)
            WidgetTypeJson.FORUM -> navigator.actionFromDashboardToForumList(ForumListType.POST)
            WidgetTypeJson.MARKET -> navigator.actionFromDashboardToForumList(ForumListType.MARKET)
            // The four forum-style types differ only in the ForumListType filter. Header taps on
            // any type not listed in this when, such as POLLS, ACCESS or PROFILE, fall to the
            // empty else branch and do nothing.
            WidgetTypeJson.SPECIAL_OFFERS -> navigator.actionFromDashboardToForumList(ForumListType.SPECIAL_OFFER)
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, and onCreateViewHolder turns it back into the
        // constant. Widgets of the same type therefore share a view type, so RecyclerView may
        // reuse a holder from one for the other.
        return getItem(position).first.name.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder<*> {
        // Inverse of getItemViewType: ordinal 3 indexes values() and gives back the fourth
        // declared constant.
        val type = WidgetTypeJson.values()[viewType]

        return when (type) {
            WidgetTypeJson.LUNCHMENU -> LunchMenuWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_lunch_menu_pager),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates
            )
            WidgetTypeJson.POLLS -> PollWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_poll_pager),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates
            )
            // The only holder whose creation changes adapter state. Its pager becomes the target
            // of onTryChangeAdapterPosition, and it stays referenced after the holder is recycled.
            WidgetTypeJson.ACCESS -> AccessCardWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_access),
                onActionClickListener = actionListener,
                widgetScrollStates = widgetScrollStates,
                dashboardType = dashboardType
            ).also { accessCardPager = it.viewPager }
            WidgetTypeJson.LICENSE_PLATE -> LicensePlateCardWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_license_plate),
                onActionClickListener = actionListener
            )
            // This holder gets no action listener, only the times event, so taps inside it are not
            // routed through actionListener.
            WidgetTypeJson.TRANSPORTS -> PublicTransportViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_public_transport),
                updateTimesEvent = updateTimesEvent)
            // ONBOARDING and ABOUT_GUIDES inflate the same pager layout but use different holder
            // classes.
            WidgetTypeJson.ONBOARDING -> OnboardingWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_guide_pager),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates
            )
            WidgetTypeJson.ABOUT_GUIDES -> GuideWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_guide_pager),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates
            )
            WidgetTypeJson.ELEVATORS -> ElevatorsWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_elevators),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool
            )
            WidgetTypeJson.GALLERY -> GalleryViewHolder(
                item = parent.inflateLayout(R.layout.about_gallery_list_item_view),
                onActionClickListener = actionListener
            )
            WidgetTypeJson.PROFILE -> ProfileViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_profile),
                actionClickListener = actionListener
            )
            WidgetTypeJson.NOT_SIGNED_USER -> NotSignedUserViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_not_signed_user),
                onActionClickListener = actionListener
            )
            // These holders get no action listener, so any taps inside them are not routed through
            // actionListener.
            WidgetTypeJson.PENDING_USER -> PendingUserViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_pending_user)
            )
            WidgetTypeJson.AMENITIES_EMPTY -> AmenitiesEmptyViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_amenities_empty)
            )
            WidgetTypeJson.MESSAGE -> MessageWidgetViewHolder(
                item = parent.inflateLayout(R.layout.item_message)
            )
            // CONTENT_BLOCK uses the generic holder class with its own layout. Every type not
            // matched above falls to the same class with the default widget layout.
            WidgetTypeJson.CONTENT_BLOCK -> WidgetRecyclerViewHolder(
                item = parent.inflateLayout(R.layout.item_widget_content_block),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates,
                dashboardType = dashboardType
            )
            else -> WidgetRecyclerViewHolder(
                item = parent.inflateLayout(R.layout.item_widget),
                onActionClickListener = actionListener,
                outerRecycledViewPool = recycledViewPool,
                widgetScrollStates = widgetScrollStates,
                dashboardType = dashboardType
            )
        }
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder<*>, position: Int) {
        // The base adapter's own binding runs before the typed bind below.
        super.onBindViewHolder(holder, position)

        // The cast to BaseWidgetViewHolder<WidgetContent> is unchecked and erased at runtime, so
        // nothing is checked here. Widget and holder match because the holder was chosen from this
        // same widget's type.
        val item = getItem(position)
        (holder as BaseWidgetViewHolder<WidgetContent>).bind(item.first, item.second, headerClickListener)
    }

    override fun onViewRecycled(holder: BaseWidgetViewHolder<*>) {
        super.onViewRecycled(holder)
        // Lets the holder release its own per-item state after RecyclerView has done its part of
        // recycling.
        holder.recycle()
    }

    // The parent is passed so that the layout's XML layout params are applied. attachToRoot is
    // false because RecyclerView adds the view itself, and attaching it here would make it a child
    // twice.
    private fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(this.context).inflate(layoutRes, this, false)

    private fun trackAction(actionName: String) {
        // Uses the same event name and action key as the inline analytics calls above, so all
        // dashboard taps are logged under one event.
        analytics.sendAnalytics("ContentEvents", bundleOf("action" to actionName))
    }
}
