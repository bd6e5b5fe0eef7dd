/*
 * Builds the dashboard's map of widgets to their items. Each widget type's repository, obtained
 * from Koin, is wrapped in a Source that bundles its data, fetching and optional allFetched
 * LiveData with a fetch action and a conversion to WidgetContent. updateWidgets creates at most
 * one Source per widget type, starts each fetch and publishes; after that, every change of an
 * observed LiveData publishes again, rebuilding entity and fetchingWidgetData from scratch.
 * Sources stay cached across updateWidgets calls. Observers exist only while an owner is set:
 * setupSources attaches them to cached Sources, updateWidgets attaches them to Sources created
 * later, and clearSources removes them.
 */
package com.mitanix.feature_dashboard.data.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.ContactsRepository
import com.mitanix.component_about.data.repository.DocumentsRepository
import com.mitanix.component_about.data.repository.GalleryRepository
import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import com.mitanix.component_access.data.repository.ParkingUserReservationListRepository
import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The content of a dashboard's widgets: each widget of the dashboard (in priority order, the
 * server's order kept between equal ones) with the items its own repository holds. Widgets without
 * a repository (sign-in, pending user, empty amenities, license plate) carry one fixed item.
 * The repositories are fetched when the widgets arrive and observed between setupSources and
 * clearSources.
 */
class DashboardWidgetRepository(private val dashboardType: DashboardType = DashboardType.MAINBOARD) : KoinComponent {

    // <editor-fold desc="sources">
    private class Source(
        val data: LiveData<*>,
        val fetching: LiveData<Boolean>,
        val allFetched: LiveData<Boolean>?,
        val fetch: () -> Unit,
        val content: (Any?) -> List<WidgetContent>
    )

    /**
     * allFetched is set only for a lazy list repository and is null otherwise, which makes publish
     * mark the widget as not last. A null list converts to no items, so the widget stays hidden
     * until data arrives. The cast is unchecked because Source holds its data as LiveData<*>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <E> listSource(repository: BaseFetchMemoryListRepository<E, *>, content: (List<E>) -> List<WidgetContent>) =
        Source(repository.list, repository.fetching, (repository as? BaseLazyFetchMemoryListRepository<*, *>)?.allFetched,
            repository::autoFetch) { value -> (value as List<E>?)?.let(content) ?: emptyList() }

    /**
     * Wraps a single entity as a one-item list; a null entity gives no items, and with no
     * allFetched the widget is never marked last.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <E> entitySource(repository: BaseFetchMemoryRepository<E, *>, content: (E) -> WidgetContent) =
        Source(repository.entity, repository.fetching, null, repository::autoFetch) { value -> (value as E?)?.let { listOf(content(it)) } ?: emptyList() }

    /**
     * Each ForumListType has its own ForumListRepository, looked up with the type's name as the
     * Koin qualifier; mapNotNull drops the items widgetContent cannot convert.
     */
    private fun forumSource(listType: ForumListType) =
        listSource(get<ForumListRepository>(named(listType.name))) { items -> items.mapNotNull { it.widgetContent() } }

    /**
     * Any item type besides these four yields null, so that item is left out of every forum
     * widget.
     */
    private fun ForumListItem.widgetContent(): WidgetContent? = when (itemType) {
        ForumItemType.NEWS -> WidgetContent.ForumNewsItem(this)
        ForumItemType.POST -> WidgetContent.ForumPostItem(this)
        ForumItemType.MARKET -> WidgetContent.ForumMarketItem(this)
        ForumItemType.SPECIAL_OFFER -> WidgetContent.ForumOffersItem(this)
        else -> null
    }

    /** The source of a widget type's items; null for the types showing one fixed item. */
    private fun source(type: WidgetTypeJson): Source? = when (type) {
        // ACCESS wraps the whole list in one AccessItem, so an empty but non-null list already
        // counts as content and shows the widget. LUNCHMENU, POLLS, GALLERY, ABOUT_GUIDES and
        // ONBOARDING do the same, whereas the types that map each element show nothing for an
        // empty list.
        WidgetTypeJson.ACCESS -> listSource(get<AccessRepository>()) { listOf(WidgetContent.AccessItem(it)) }
        WidgetTypeJson.MESSAGE -> listSource(get<AccessMessageRepository>()) { it.map { message -> WidgetContent.MessageItem(message) } }
        WidgetTypeJson.PARKING_COUNTS -> entitySource(get<ParkingDashboardRepository>()) { WidgetContent.ParkingItem(it) }
        WidgetTypeJson.PARKING_USER_RESERVATIONS ->
            listSource(get<ParkingUserReservationListRepository>()) { it.map { reservation -> WidgetContent.ParkingReservationItem(reservation) } }
        WidgetTypeJson.EVENTS -> listSource(get<EventListDashboardRepository>()) { it.map { event -> WidgetContent.EventItem(event) } }
        WidgetTypeJson.COMMUNITY -> forumSource(ForumListType.FORUM_ALL)
        WidgetTypeJson.FORUM -> forumSource(ForumListType.POST)
        WidgetTypeJson.NEWS -> forumSource(ForumListType.NEWS)
        WidgetTypeJson.MARKET -> forumSource(ForumListType.MARKET)
        WidgetTypeJson.SPECIAL_OFFERS -> forumSource(ForumListType.SPECIAL_OFFER)
        // The Boolean is handed to the Koin definition: true here for the lunch menu and false
        // below for restaurants. Each type still keeps its own cached Source.
        WidgetTypeJson.LUNCHMENU -> listSource(get<CanteenListDashboardRepository> { parametersOf(true) }) { listOf(WidgetContent.LunchMenuItem(it)) }
        WidgetTypeJson.RESTAURANTS ->
            listSource(get<CanteenListDashboardRepository> { parametersOf(false) }) { it.map { canteen -> WidgetContent.CanteenItem(canteen) } }
        WidgetTypeJson.POLLS -> listSource(get<PollListDashboardRepository>()) { listOf(WidgetContent.PollItem(it)) }
        WidgetTypeJson.TRANSPORTS -> listSource(get<PublicTransportDashboardRepository>()) { it.map { transport -> WidgetContent.PublicTransportItem(transport) } }
        WidgetTypeJson.METRICS -> listSource(get<MetricsListDashboardRepository>()) { it.map { metrics -> WidgetContent.MetricsItem(metrics) } }
        WidgetTypeJson.GALLERY -> listSource(get<GalleryRepository>()) { listOf(WidgetContent.GalleryItem(it)) }
        WidgetTypeJson.ABOUT_APP -> entitySource(get<AboutRepository>()) { WidgetContent.AboutAppItem(it) }
        WidgetTypeJson.ABOUT_BUILDINGS -> entitySource(get<AboutRepository>()) { WidgetContent.AboutBuildingItem(it) }
        WidgetTypeJson.ABOUT_CONTACTS -> listSource(get<ContactsRepository>()) { it.map { contact -> WidgetContent.ContactItem(contact) } }
        WidgetTypeJson.ABOUT_DOCUMENTS -> listSource(get<DocumentsRepository>()) { it.map { document -> WidgetContent.DocumentItem(document) } }
        WidgetTypeJson.ABOUT_GUIDES -> listSource(get<GuidesRepository>()) { listOf(WidgetContent.GuideItem(it)) }
        WidgetTypeJson.ONBOARDING -> listSource(get<GuidesDashboardRepository>()) { listOf(WidgetContent.OnboardingItem(it)) }
        // The companies of the user's building (as a tap on one passes it on), a random first page.
        WidgetTypeJson.COMPANIES -> listSource(get<NeighboursCompaniesListRepository> { parametersOf(get<SignedInUserRepository>().entity.value?.buildingId ?: 0L, true) }) {
            it.map { company -> WidgetContent.CompanyItem(company) }
        }
        WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> listSource(get<PlacesRepository>()) { it.map { place -> WidgetContent.PlaceItem(place) } }
        // The shared branch still gives each type its own Source, because sources is keyed by
        // type, so each type gets its own fetch call and its own observers.
        WidgetTypeJson.MY_RESERVATIONS, WidgetTypeJson.RESERVATIONS_ACTIVE ->
            listSource(get<MyReservationListRepository>()) { it.map { reservation -> WidgetContent.ReservationItem(reservation) } }
        WidgetTypeJson.RESERVATION_PRODUCTS ->
            listSource(get<ReservationProductListDashboardRepository>()) { it.map { product -> WidgetContent.ReservationProductItem(product) } }
        WidgetTypeJson.MY_INVITATIONS -> listSource(get<MyInvitationListRepository>()) { it.map { invitation -> WidgetContent.MyInvitationItem(invitation) } }
        // Same repository type as MY_INVITATIONS, but its items become InvitationItem instead of
        // MyInvitationItem.
        WidgetTypeJson.INVITATIONS -> listSource(get<MyInvitationListRepository>()) { it.map { invitation -> WidgetContent.InvitationItem(invitation) } }
        WidgetTypeJson.WHAT_NOW -> listSource(get<WhatNowDashboardRepository>()) { it.map { whatNow -> WidgetContent.WhatNowItem(whatNow) } }
        WidgetTypeJson.ELEVATORS -> listSource(get<ElevatorRepository>()) { it.map { floor -> WidgetContent.ElevatorItem(floor) } }
        // Hands the constructor's dashboard type, MAINBOARD by default, to the Koin definition.
        WidgetTypeJson.CONTENT_BLOCK ->
            listSource(get<ContentBlockListRepository> { parametersOf(dashboardType) }) { it.map { block -> WidgetContent.ContentBlockItem(block) } }
        // Built inline rather than through entitySource; listOfNotNull turns a null user into no
        // items, so the profile widget stays hidden until a user is loaded.
        WidgetTypeJson.PROFILE -> get<SignedInUserRepository>().let { repository ->
            Source(repository.entity, repository.fetching, null, repository::autoFetch) { user -> listOfNotNull((user as User?)?.let { WidgetContent.ProfileItem(it) }) }
        }
        // These four return null, so no Source is cached or fetched for them, and publish takes
        // their items from fixedContent.
        WidgetTypeJson.LICENSE_PLATE, WidgetTypeJson.PENDING_USER, WidgetTypeJson.NOT_SIGNED_USER, WidgetTypeJson.AMENITIES_EMPTY -> null
    }

    /**
     * Each source-less type yields exactly one fixed item, so its widget is always shown; the else
     * branch gives an empty list, which would hide a widget.
     */
    private fun fixedContent(type: WidgetTypeJson): List<WidgetContent> = when (type) {
        WidgetTypeJson.LICENSE_PLATE -> listOf(WidgetContent.LicensePlateItem())
        WidgetTypeJson.PENDING_USER -> listOf(WidgetContent.PendingUserItem())
        WidgetTypeJson.NOT_SIGNED_USER -> listOf(WidgetContent.NotSignedUserItem())
        WidgetTypeJson.AMENITIES_EMPTY -> listOf(WidgetContent.AmenitiesEmptyItem())
        else -> emptyList()
    }
    // </editor-fold>

    val entity = MutableLiveData<Map<Widget, List<WidgetContent>>>()

    /** True while any widget's repository is fetching. */
    val fetchingWidgetData = MutableLiveData(false)

    /**
     * Held sorted by descending priority; publish iterates it, so the shown widgets and entity
     * keep that order.
     */
    private var widgets: List<Widget> = emptyList()
    /**
     * One Source per widget type, kept across updateWidgets calls; widgets of the same type share
     * it and so show the same items.
     */
    private val sources = mutableMapOf<WidgetTypeJson, Source>()
    /**
     * Non-null only between setupSources and clearSources; while it is null, new Sources are
     * fetched but not observed.
     */
    private var owner: LifecycleOwner? = null

    /** Takes the dashboard's widgets and fetches each one's repository. */
    fun updateWidgets(widgets: List<Widget>) {
        // sortedByDescending is stable: priorities A=1, B=3, C=3 in server order become B, C, A.
        this.widgets = widgets.sortedByDescending { it.priority }
        // Iterates the unsorted parameter, so fetches start in server order.
        widgets.forEach { widget ->
            val source = sources[widget.name] ?: source(widget.name)?.also { source ->
                sources[widget.name] = source
                owner?.let { observe(source, it) }
            }
            // fetch runs on every call, also for Sources already cached; source-less types skip
            // it.
            source?.fetch?.invoke()
        }
        // Publishing at once shows fixed items and data already held, without waiting for an
        // observer callback.
        publish()
    }

    fun setupSources(owner: LifecycleOwner) {
        this.owner = owner
        // Attaches to every cached Source; Sources created afterwards are observed by
        // updateWidgets through the stored owner.
        sources.values.forEach { observe(it, owner) }
    }

    fun clearSources(owner: LifecycleOwner) {
        // Identity check: a clear from an older owner does not unset a newer one, though the given
        // owner's observers are removed either way.
        if (this.owner === owner) this.owner = null
        sources.values.forEach { source ->
            source.data.removeObservers(owner)
            source.fetching.removeObservers(owner)
            source.allFetched?.removeObservers(owner)
        }
    }

    private fun observe(source: Source, owner: LifecycleOwner) {
        // Every callback ignores the delivered value and rebuilds the whole state. LiveData
        // delivers the current value when the owner becomes active, so publish also runs at that
        // point.
        source.data.observe(owner) { publish() }
        source.fetching.observe(owner) { publish() }
        source.allFetched?.observe(owner) { publish() }
    }

    private fun publish() {
        // A widget shows once it has content: the view holders start from its first item.
        val shown = widgets.filter { widget -> sources[widget.name]?.let { it.content(it.data.value).isNotEmpty() } ?: fixedContent(widget.name).isNotEmpty() }
        // Counts every widget, shown or not; source-less widgets count as not fetching.
        fetchingWidgetData.value = widgets.any { sources[it.name]?.fetching?.value == true }
        // associate keeps insertion order, so entity iterates the widgets by priority.
        entity.value = shown.associate { widget ->
            val source = sources[widget.name]
            // Source-less widgets keep the Widget as received; the others take last from
            // allFetched, which is false while allFetched is null or not yet set.
            if (source == null) widget to fixedContent(widget.name)
            else widget.copy(last = source.allFetched?.value == true) to source.content(source.data.value)
        }
    }
}
