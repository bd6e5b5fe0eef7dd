/*
 * Registers with Koin how each data repository of the app is built. Each definition is either a
 * factory, which gives a new instance on every injection, or a single, which is built lazily on
 * first request and then shared. Most repositories take one collaborator looked up by a named
 * qualifier, so the matching qualified definitions must be loaded into the same Koin container
 * before any of these repositories is first resolved. Repositories that call androidContext() also
 * need Koin to have been started with an Android context. Forum and event list repositories are
 * registered several times, keyed by enum constant names.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_about.data.repository.AboutAppRepository
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import com.mitanix.component_about.data.repository.ContactsRepository
import com.mitanix.component_about.data.repository.DocumentsRepository
import com.mitanix.component_about.data.repository.GalleryRepository
import com.mitanix.component_about.data.repository.GuideDetailRepository
import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import com.mitanix.component_access.data.repository.ParkingCompanySpotsRepository
import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.ParkingReservationRepository
import com.mitanix.component_access.data.repository.ParkingUserReservationListRepository
import com.mitanix.component_access.data.repository.PlasticCardListRepository
import com.mitanix.component_access.data.repository.VirtualCardListRepository
import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.data.repository.CanteenLunchMenuListRepository
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import com.mitanix.component_invite.data.repository.GuestRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_reservation.data.repository.MyReservationDetailRepository
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import com.mitanix.feature_canteen.data.CanteenRepository
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import com.mitanix.feature_dashboard.data.repository.FakeRepository
import com.mitanix.feature_event.data.EventDetailRepository
import com.mitanix.feature_event.data.EventListRepository
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_report.data.repository.ReportLocationRepository
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_tutorial.data.repository.TutorialConfigRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Being internal, the module is visible only inside this Kotlin module, and it takes effect once
 * it is passed into Koin's start-up module list. Loading it builds nothing, since Koin evaluates
 * each lambda only when its type is requested. A missing qualified dependency or a missing Android
 * context therefore surfaces as a resolution failure at that first request, not at start-up.
 */
internal val repositoryModule = module {
    // As a factory, every screen that injects it gets a fresh repository rather than sharing state
    // with earlier injections. The context passed in is the one handed to Koin at start-up.
    factory { DashboardRepository(androidContext()) }
    factory { DashboardWidgetRepository() }
    // As a single, every consumer receives the same instance and sees whatever state it keeps.
    single { FakeRepository() }
    single { SettingsRepository(androidContext()) }
    // The qualifier passed to get selects the instance registered under that name. A plain get
    // would look up by type only and would not match a dependency registered with a qualifier.
    single { TutorialConfigRepository(get(named(TutorialQualifiers.RETROFIT)), androidContext()) }
    single { AboutRepository(androidContext()) }
    single { AboutAppRepository(androidContext()) }
    single { ContactsRepository() }
    single { DocumentsRepository(androidContext()) }
    // Guides, gallery, places, building info, guide detail, company detail, report location and
    // guides dashboard all resolve the dependency under CompanyQualifiers.CARD, so they share
    // whatever single definition is registered there.
    single { GuidesRepository(get(named(CompanyQualifiers.CARD))) }
    single { GalleryRepository(get(named(CompanyQualifiers.CARD))) }
    single { PlacesRepository(get(named(CompanyQualifiers.CARD))) }
    single { BuildingInfoDetailRepository(get(named(CompanyQualifiers.CARD)), androidContext()) }
    // Unlike the list repositories above it, the detail repository is a factory, so each detail
    // screen starts with its own instance.
    factory { GuideDetailRepository(get(named(CompanyQualifiers.CARD))) }
    factory { ContentBlockListRepository(get(named(ContentBlockQualifiers.CONTENT_BLOCK))) }
    factory { ContentBlockRepository(get(named(ContentBlockQualifiers.CONTENT_BLOCK))) }

    factory {
        ReservationProductRepository(get(named(ReservationProductQualifiers.RESERVATION_PRODUCT)))
    }
    factory {
        ReservationFramesRepository(get(named(ReservationFramesQualifiers.RESERVATION_FRAMES)))
    }
    // It resolves the same RESERVATION_PRODUCT dependency as ReservationProductRepository but is a
    // single. State it holds therefore persists across screens, while the product repository is
    // rebuilt on each injection.
    single {
        CreateReservationProductRepository(get(named(ReservationProductQualifiers.RESERVATION_PRODUCT)))
    }

    factory { CanteenRepository(get(named(CanteenQualifiers.CANTEENS))) }
    single { CompanyDetailRepository(get(named(CompanyQualifiers.CARD)), androidContext()) }
    // Arguments are passed context first, the reverse of BuildingInfoDetailRepository, because
    // each call has to follow its own constructor's parameter order.
    single { ReportLocationRepository(androidContext(), get(named(CompanyQualifiers.CARD))) }

    factory {
        CanteenLunchMenuListRepository(
            get(named(
                CanteenQualifiers.LUNCH_MENU_LIST
            ))
        )
    }

    factory {
        NeighboursCompaniesListRepository(
            get(named(
                NeighboursQualifiers.NEIGHBOURS_PROVIDER
            ))
        )
    }

    factory {
        NeighboursCompanyRepository(
            get(named(
                NeighboursQualifiers.NEIGHBOURS_PROVIDER
            ))
        )
    }

    // The reservation list is a single, while MyReservationDetailRepository below is a factory.
    // Both resolve ReservationQualifiers.RESERVATION.
    single {
        MyReservationListRepository(
            get(named(
                ReservationQualifiers.RESERVATION
            ))
        )
    }

    // Parking reservations use their own PARKING_RESERVATION dependency rather than the general
    // RESERVATION one.
    single {
        ParkingUserReservationListRepository(
            get(named(
                ReservationQualifiers.PARKING_RESERVATION
            ))
        )
    }

    factory {
        MyReservationDetailRepository(
            get(named(
                ReservationQualifiers.RESERVATION
            ))
        )
    }

    single {
        MyInvitationListRepository(
            get(named(
                InvitationQualifiers.INVITATION
            ))
        )
    }

    // The product list and its dashboard variant are both singles resolving the same
    // RESERVATION_PRODUCT_LIST dependency. They are still two separate instances because they are
    // distinct types.
    single {
        ReservationProductListRepository(
            get(named(
                ReservationProductQualifiers.RESERVATION_PRODUCT_LIST
            ))
        )
    }

    single {
        ReservationProductListDashboardRepository(
            get(named(
                ReservationProductQualifiers.RESERVATION_PRODUCT_LIST
            ))
        )
    }

    single {
        CanteenListRepository(
            get(named(
                CanteenQualifiers.CANTEEN_LIST
            ))
        )
    }

    single {
        NeighboursLocationListRepository(
            get(named(
                NeighboursQualifiers.NEIGHBOURS
            ))
        )
    }

    // The invitation repository and MyInvitationListRepository above both resolve
    // InvitationQualifiers.INVITATION. Guests and company settings each use their own qualifier.
    single {
        InvitationRepository(
            get(named(
                InvitationQualifiers.INVITATION
            ))
        )
    }

    single {
        GuestRepository(
            get(named(
                InvitationQualifiers.GUEST
            ))
        )
    }

    factory {
        CompanySettingsAllAsVipsRepository(
            get(named(
                InvitationQualifiers.COMPANY_SETTINGS
            ))
        )
    }

    // AccessRepository and AccessMessageRepository both take the ACCESS_LIST_AVAILABLE_CARDS
    // dependency. BlackListedDeviceRepository further down uses AccessQualifiers.ACCESS instead.
    single {
        AccessRepository(
            get(named(
                AccessQualifiers.ACCESS_LIST_AVAILABLE_CARDS
            ))
        )
    }

    single {
        AccessMessageRepository(
            get(named(
                AccessQualifiers.ACCESS_LIST_AVAILABLE_CARDS
            ))
        )
    }

    factory {
        ForumCommentRepository(
            get(named(
                ForumQualifiers.FORUM
            ))
        )
    }

    single {
        EventListDashboardRepository(
            get(named(
                EventQualifiers.EVENT
            ))
        )
    }

    // It takes no arguments, so it resolves even when none of the qualified dependencies are
    // loaded.
    factory { CanteenListDashboardRepository() }

    single {
        PollListDashboardRepository(
            get(named(PollQualifiers.POLL))
        )
    }

    single {
        PublicTransportDashboardRepository(
            get(named(TransportationQualifiers.TRANSPORTATION))
        )
    }

    single {
        GuidesDashboardRepository(
            get(named(CompanyQualifiers.CARD))
        )
    }

    single {
        WhatNowDashboardRepository(
            get(named(InteractionsQualifiers.INTERACTIONS))
        )
    }

    single {
        ElevatorRepository(get(named(ElevatorQualifiers.ELEVATOR)))
    }

    single {
        MetricsListDashboardRepository(get(named(MetricsQualifiers.METRICS)))
    }

    // Both parking repositories resolve ParkingQualifiers.PARKING and, as singles, each keeps one
    // shared instance.
    single { ParkingDashboardRepository(get(named(ParkingQualifiers.PARKING))) }
    single { ParkingCompanySpotsRepository(get(named(ParkingQualifiers.PARKING))) }

    // The metrics detail is a factory, while the metrics dashboard above is a single, though both
    // use the METRICS dependency.
    factory { MetricsDetailRepository(get(named(MetricsQualifiers.METRICS))) }

    // Six singles of the same class are told apart only by their qualifier. For example,
    // ForumListType.NEWS.name is the string NEWS, so a consumer must request named with that same
    // name to get this instance. Each instance is separate, so list state held by one forum tab
    // does not carry into another, although all six share the FORUM dependency. A plain get of
    // ForumListRepository without a qualifier matches none of them.
    single(named(ForumListType.FORUM_ALL.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    single(named(ForumListType.NEWS.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    single(named(ForumListType.SPECIAL_OFFER.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    single(named(ForumListType.POST.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    single(named(ForumListType.MARKET.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    single(named(ForumListType.DASHBOARD.name)) {
        ForumListRepository(get(named(ForumQualifiers.FORUM)))
    }

    // The forum detail is a factory, so it never shares state with the list singles above.
    factory {
        ForumDetailRepository(get(named(ForumQualifiers.FORUM)))
    }

    // EventListRepository
    single(named(EventListType.EVENT_ALL.name)) {
        EventListRepository(get(named(EventQualifiers.EVENT)))
    }

    // This follows the same pattern as the forum lists: one EventListRepository single per
    // EventListType name, so TODAY and THIS_WEEK, for example, are distinct instances.
    // EventListDashboardRepository above is a different type resolving the same EVENT dependency.
    single(named(EventListType.TODAY.name)) {
        EventListRepository(get(named(EventQualifiers.EVENT)))
    }

    single(named(EventListType.THIS_WEEK.name)) {
        EventListRepository(get(named(EventQualifiers.EVENT)))
    }

    single(named(EventListType.MY_COMPANY.name)) {
        EventListRepository(get(named(EventQualifiers.EVENT)))
    }

    single(named(EventListType.MY_BUILDING.name)) {
        EventListRepository(get(named(EventQualifiers.EVENT)))
    }

    // The event detail is a factory like the forum detail, so each detail screen gets its own
    // instance.
    factory { EventDetailRepository(get(named(EventQualifiers.EVENT))) }

    // App state and the signed-in user are singles, so every consumer reads and writes the same
    // instance for as long as the Koin container lives.
    single { AppStateRepository(androidContext()) }
    single { SignedInUserRepository() }

    single { AcsUserPhotoRepository() }
    single { AvailableCardsRepository() }
    // It is the only access repository in this group with a qualified dependency, and it takes
    // both the Android context and AccessQualifiers.ACCESS.
    single { BlackListedDeviceRepository(androidContext(), get(named(AccessQualifiers.ACCESS))) }
    single { VirtualCardListRepository(androidContext()) }
    single { PlasticCardListRepository() }

    // These auth repositories take no arguments and are built only when first requested.
    single { TermsAndConditionsRepository() }
    single { PrivacyPolicyRepository() }
    single { BuildingClarificationPossibilitiesRepository() }

    single { ElevatorPreCallRepository() }
    single { NotificationConfigRepository() }
    single { ParkingRepository() }
    // ParkingReservationRepository is a factory, unlike the singles around it, so each injection
    // starts from a new instance, while ParkingRepository above is shared.
    factory { ParkingReservationRepository() }
}
