/*
 * Builds the list handed to Koin at startup, grouped into five modules. They cover the network;
 * preferences, WorkManager and Markwon; repositories; use cases; and navigation with view models.
 * Almost every entry delegates to a definition object from the star-imported di packages, passing
 * the resolving scope and the caller's parameters, so values a caller gives with parametersOf
 * reach that definition unchanged. Whether an entry is single, factory or viewModel decides how
 * many instances exist and how long they live.
 */
package com.mitanix.swp.di

import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_access.domain.usecase.AddLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.CreateParkingReservationUseCase
import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.DeleteParkingReservationUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.MarkCardAsLostUseCase
import com.mitanix.component_access.domain.usecase.ReleaseParkingReservationUseCase
import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_auth.domain.usecase.ClarifyBuildingUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_invite.domain.usecase.CreateInviteUseCase
import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.swp.di.data.*
import com.mitanix.swp.di.domain.*
import com.mitanix.swp.di.ui.*
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every Koin module of the app, as App starts them: the network (OkHttp, Moshi, Retrofit, the API
 * interfaces, Firebase analytics), the preferences, WorkManager and Markwon, the repositories, the use
 * cases, the navigators and the view models, each from its definition in swp/di.
 * (di/data/RepositoryModule.kt stays out: its constructor calls don't match the repositories.)
 */
val listOfModules: List<Module> = listOf(
    networkModule,
    module {
        // These config objects add their own definitions straight into this module rather than
        // returning one value, so their own code decides what is registered.
        SharedPreferencesModuleConfig.instance(this)
        WorkManagerModuleConfig.instance(this)
        // A single: the Markwon instance is built once, on first request, and shared after that.
        // Parameters only count on that first build.
        single { MarkwonDefinition.invoke(this, it) }
    },
    module {
        // Here single keeps one repository per Koin container, created lazily on the first get,
        // while factory builds a fresh one on every get. Parameters passed to a single only matter
        // when it is first created, which is why per-item repositories such as event, forum and
        // guide details are factories.
        single { AboutAppRepositoryFactory.invoke(this, it) }
        single { AboutRepositoryFactory.invoke(this, it) }
        single { AccessMessageRepositoryDefinition.invoke(this, it) }
        single { AccessRepositoryDefinition.invoke(this, it) }
        single { AcsUserPhotoRepositoryFactory.invoke(this, it) }
        single { AppStateRepositoryFactory.invoke(this, it) }
        single { AvailableCardsRepositoryFactory.invoke(this, it) }
        single { BlackListedDeviceRepositoryFactory.invoke(this, it) }
        single { BuildingClarificationPossibilitiesRepositoryFactory.invoke(this, it) }
        // Unlike the event or guide detail repositories, this one is a single, so every caller
        // shares one instance whatever parameters it passes later.
        single { BuildingInfoDetailRepositoryDefinitionLambda.invoke(this, it) }
        // A factory, while the canteen list repository next to it is a single. Each dashboard get
        // builds a new object, but all list users share one.
        factory { CanteenListDashboardDefinition.invoke(this, it) }
        single { CanteenListRepositoryDefinition.invoke(this, it) }
        factory { CanteenLunchMenuListRepositoryDefinitionLambda.invoke(this, it) }
        factory { CanteenRepositoryDefinitionLambda.invoke(this, it) }
        single { CompanyDetailRepositoryDefinitionLambda.invoke(this, it) }
        factory { CompanySettingsAllAsVipsRepositoryDefinition.invoke(this, it) }
        // Invokes the definition object reached through the instance property; most other entries
        // invoke the object itself.
        single { ContactsRepositoryDefinition.instance.invoke(this, it) }
        factory { ContentBlockListRepositoryDefinitionLambda.invoke(this, it) }
        factory { ContentBlockRepositoryDefinitionLambda.invoke(this, it) }
        single { CreateReservationProductRepositoryDefinitionLambda.invoke(this, it) }
        // The dashboard and its widget repositories are factories, so every resolution gets new
        // instances rather than shared ones.
        factory { DashboardRepositoryDefinitionLambda.invoke(this, it) }
        factory { DashboardWidgetRepositoryDefinitionLambda.invoke(this, it) }
        single { DocumentsRepositoryDefinition.instance.invoke(this, it) }
        single { ElevatorPreCallRepositoryDefinition.instance.invoke(this, it) }
        single { ElevatorRepositoryDefinition.invoke(this, it) }
        // The event lists are keyed by qualifier, and the key is the enum constant's name as a
        // String. A caller must ask with named(EventListType.TODAY.name) or the same string, and
        // renaming a constant changes the key.
        single(named(EventListType.EVENT_ALL.name)) { EventAllListFactory.invoke(this, it) }
        factory { EventDetailRepositoryFactory.invoke(this, it) }
        single { EventListDashboardRepositoryDefinition.invoke(this, it) }
        single { FakeRepositoryDefinition.invoke(this, it) }
        factory { ForumCommentRepositoryDefinition.invoke(this, it) }
        factory { ForumDetailDefinition.invoke(this, it) }
        // Forum lists are keyed the same way by ForumListType names. Each name gets its own
        // single, so for example the news and market lists are separate instances.
        single(named(ForumListType.FORUM_ALL.name)) { ForumListAllDefinition.invoke(this, it) }
        single(named(ForumListType.DASHBOARD.name)) { ForumListDashboardDefinition.invoke(this, it) }
        single(named(ForumListType.MARKET.name)) { ForumListMarketDefinition.invoke(this, it) }
        single(named(ForumListType.NEWS.name)) { ForumListNewsDefinition.invoke(this, it) }
        single(named(ForumListType.POST.name)) { ForumListPostDefinition.invoke(this, it) }
        single(named(ForumListType.SPECIAL_OFFER.name)) { ForumListSpecialOfferDefinition.invoke(this, it) }
        single { GalleryRepositoryDefinitionLambda.invoke(this, it) }
        single { GuestRepositoryDefinition.invoke(this, it) }
        factory { GuideDetailRepositoryDefinitionLambda.invoke(this, it) }
        single { GuidesDashboardDefinition.invoke(this, it) }
        single { GuidesRepositoryDefinitionLambda.invoke(this, it) }
        single { InvitationRepositoryDefinition.invoke(this, it) }
        factory { MetricsDetailDefinition.invoke(this, it) }
        single { MetricsListDashboardDefinition.invoke(this, it) }
        single(named(EventListType.MY_BUILDING.name)) { MyBuildingEventListFactory.invoke(this, it) }
        single(named(EventListType.MY_COMPANY.name)) { MyCompanyEventListFactory.invoke(this, it) }
        single { MyInvitationListRepositoryDefinition.invoke(this, it) }
        // The detail repository is a factory and the list below is a single. Every detail request
        // gets a new repository, while all users of the reservation list share one.
        factory { MyReservationDetailRepositoryDefinition.invoke(this, it) }
        single { MyReservationListRepositoryDefinition.invoke(this, it) }
        factory { NeighboursCompaniesListRepositoryDefinitionLambda.invoke(this, it) }
        factory { NeighboursCompanyRepositoryDefinition.invoke(this, it) }
        single { NeighboursLocationListRepositoryDefinition.invoke(this, it) }
        single { NotificationConfigRepositoryDefinition.instance.invoke(this, it) }
        single { ParkingCompanySpotsDefinition.invoke(this, it) }
        single { ParkingDashboardDefinition.invoke(this, it) }
        single { ParkingRepositoryDefinition.instance.invoke(this, it) }
        // A factory even though it is reached through instance. The definition object is shared,
        // but each get builds a new repository.
        factory { ParkingReservationRepositoryDefinition.instance.invoke(this, it) }
        single { ParkingUserReservationListRepositoryDefinition.invoke(this, it) }
        single { PlacesRepositoryDefinitionLambda.invoke(this, it) }
        single { PlasticCardListRepositoryFactory.invoke(this, it) }
        single { PollListDashboardDefinition.invoke(this, it) }
        factory { PrivacyPolicyRepositoryFactory.invoke(this, it) }
        single { PublicTransportDashboardDefinition.invoke(this, it) }
        single { ReportLocationRepositoryDefinitionLambda.invoke(this, it) }
        factory { ReservationFramesRepositoryDefinitionLambda.invoke(this, it) }
        // The dashboard and full product lists are separate singles, so each keeps its own
        // instance.
        single { ReservationProductListDashboardRepositoryDefinition.invoke(this, it) }
        single { ReservationProductListRepositoryDefinition.invoke(this, it) }
        factory { ReservationProductRepositoryDefinitionLambda.invoke(this, it) }
        single { SettingsRepositoryDefinition.invoke(this, it) }
        single { SignedInUserRepositoryFactory.invoke(this, it) }
        single { TermsAndConditionsRepositoryFactory.invoke(this, it) }
        single(named(EventListType.THIS_WEEK.name)) { ThisWeekEventListFactory.invoke(this, it) }
        single(named(EventListType.TODAY.name)) { TodayEventListFactory.invoke(this, it) }
        // One tutorial config repository per container, the same instance for everything that
        // resolves it.
        single { TutorialConfigDefinition.invoke(this, it) }
        single { VirtualCardListRepositoryFactory.invoke(this, it) }
        single { WhatNowDashboardDefinition.invoke(this, it) }
    },
    module {
        // These four come from definition objects, unlike the rest of this module, which calls
        // no-argument constructors directly.
        factory { ContinueAnonymouslyFactory.invoke(this, it) }
        factory { DecidePrivacyPolicyFactory.invoke(this, it) }
        factory { ResendVerificationCodeFactory.invoke(this, it) }
        // As factories, these definitions run again on every resolution with that caller's
        // parameters.
        factory { VerifyCodeFactory.invoke(this, it) }
        // The use cases the view models and services inject, a new one for each.
        factory { AccessPermissionRequestUseCase() }
        // Built with no-argument constructors, so Koin passes these use cases nothing. Anything
        // they need they obtain themselves, and Koin only controls how many get created.
        factory { AddLicensePlateUseCase() }
        factory { CallElevatorUseCase() }
        factory { ChangeNotificationStatusUseCase() }
        factory { ClarifyBuildingUseCase() }
        factory { CreateForumCommentUseCase() }
        factory { CreateForumItemUseCase() }
        factory { CreateInviteUseCase() }
        factory { CreateParkingReservationUseCase() }
        factory { CreateReportUseCase() }
        factory { CreateReservationUseCase() }
        factory { DecideUpdatePrivacyPolicyUseCase() }
        factory { DecideUpdateTermsAndConditionsUseCase() }
        factory { DeleteForumItemUseCase() }
        factory { DeleteInvitationUseCase() }
        factory { DeleteLicensePlateUseCase() }
        factory { DeleteParkingReservationUseCase() }
        // ActionService creates its own DeleteReservationUseCase with the constructor instead of
        // resolving it, so changes to this entry do not reach it.
        factory { DeleteReservationUseCase() }
        factory { EditForumItemUseCase() }
        factory { EditInviteUseCase() }
        factory { EditLicensePlateUseCase() }
        factory { EditProfilePhotoUseCase() }
        factory { EditProfileUseCase() }
        factory { EditReservationUseCase() }
        factory { EndMarketUseCase() }
        // Every get returns a fresh use case, so two callers never receive the same object.
        factory { FinishTutorialUseCase() }
        factory { MarkCardAsLostUseCase() }
        factory { ReadCommentUseCase() }
        factory { RedeemSpecialOfferUseCase() }
        factory { ReleaseParkingReservationUseCase() }
        factory { ResendInvitationUseCase() }
        factory { SendPollUseCase() }
        factory { SignInUseCase() }
        factory { SignOutUseCase() }
        factory { SignUpUseCase() }
        factory { UpdatePushTokenUseCase() }
        factory { UpdateUserUseCase() }
        factory { UploadImageUseCase() }
    },
    module {
        // Adds the navigators' definitions directly to this module. Koin resolves at get time, so
        // a view model defined below can still depend on them regardless of declaration order.
        NavigationRegistrar.instance(this)
        // viewModel ties each instance to the requesting ViewModelStore. An activity or fragment
        // gets the same one across configuration changes and a new one after it is cleared. This
        // lambda ignores the caller's parameters.
        viewModel { AppActivityViewModel() }
        // Builds a new definition object on each resolution and then invokes it; the Factory and
        // instance forms reuse a single object.
        viewModel { AboutAppViewModelDefinition().invoke(this, it) }
        viewModel { AboutMainboardViewModelDefinition.instance.invoke(this, it) }
        // The Factory object receives the scope and the parameters, so values a screen passes with
        // parametersOf to its viewModel delegate are read inside it.
        viewModel { AccessCardDialogViewModelFactory.invoke(this, it) }
        viewModel { AccessCardViewModelFactory.invoke(this, it) }
        viewModel { AddGuestViewModelFactory.invoke(this, it) }
        viewModel { AddLicensePlateViewModelDefinition.instance.invoke(this, it) }
        viewModel { AdditionalInfoViewModelFactory.invoke(this, it) }
        viewModel { AmenitiesFilterViewModelDefinition().invoke(this, it) }
        viewModel { AmenitiesMapViewModelDefinition().invoke(this, it) }
        viewModel { BuildingClarificationViewModelDefinition.instance.invoke(this, it) }
        viewModel { BuildingInfoViewModelDefinition().invoke(this, it) }
        viewModel { CanteenDetailViewModelFactory.invoke(this, it) }
        // Declared as factory, not viewModel, so each get returns a new canteen item view model.
        // No ViewModelStore keeps or clears it, so whoever requests it owns its lifetime.
        factory { CanteenItemViewModelDefinition.instance.invoke(this, it) }
        viewModel { CanteenListViewModelFactory.invoke(this, it) }
        viewModel { CodeVerificationViewModelDefinition().invoke(this, it) }
        viewModel { ContentBlockDetailViewModelDefinition().invoke(this, it) }
        viewModel { CreateEditForumItemViewModelFactory.invoke(this, it) }
        viewModel { CreateReportSuccessViewModelFactory.invoke(this, it) }
        viewModel { CreateReportViewModelFactory.invoke(this, it) }
        viewModel { DashboardViewModelDefinition.instance.invoke(this, it) }
        viewModel { DeveloperModeViewModelFactory.invoke(this, it) }
        viewModel { EditMyProfileViewModelFactory.invoke(this, it) }
        viewModel { EditReservationViewModelFactory.invoke(this, it) }
        viewModel { ElevatorEditViewModelDefinition().invoke(this, it) }
        viewModel { ElevatorListViewModelDefinition().invoke(this, it) }
        viewModel { EventDetailViewModelDefinition.instance.invoke(this, it) }
        viewModel { EventListViewModelDefinition.instance.invoke(this, it) }
        viewModel { EventListsViewModelDefinition.instance.invoke(this, it) }
        viewModel { ForbiddenEmailViewModelFactory.invoke(this, it) }
        viewModel { ForumDetailViewModelFactory.invoke(this, it) }
        viewModel { ForumListViewModelFactory.invoke(this, it) }
        viewModel { ForumListsViewModelFactory.invoke(this, it) }
        viewModel { ForumWidgetViewModelDefinition().invoke(this, it) }
        viewModel { GalleryViewModelFactory.invoke(this, it) }
        viewModel { GuideDetailViewModelDefinition().invoke(this, it) }
        viewModel { GuideListViewModelDefinition().invoke(this, it) }
        viewModel { InternetConnectionErrorViewModelFactory.invoke(this, it) }
        viewModel { InviteGuestFinishedViewModelFactory.invoke(this, it) }
        viewModel { InviteGuestViewModelDefinition().invoke(this, it) }
        viewModel { MainboardViewModelDefinition.instance.invoke(this, it) }
        viewModel { MetricsDetailViewModelFactory.invoke(this, it) }
        viewModel { MyInvitationListViewModelFactory.invoke(this, it) }
        viewModel { MyProfileViewModelFactory.invoke(this, it) }
        viewModel { MyReservationListViewModelFactory.invoke(this, it) }
        viewModel { NeighbourDetailViewModelDefinition.instance.invoke(this, it) }
        viewModel { NeighbourListViewModelDefinition.instance.invoke(this, it) }
        viewModel { NeighbourListsViewModelDefinition.instance.invoke(this, it) }
        // Builds the type that NewTutorialFragmentBinding.setVm accepts. Once set there, it
        // receives the finish button's clicks through onClickFinishTutorial.
        viewModel { NewTutorialViewModelFactory.invoke(this, it) }
        viewModel { NotificationConfigViewModelDefinition.instance.invoke(this, it) }
        viewModel { OfflineScreenViewModelFactory.invoke(this, it) }
        viewModel { ParkingReservationFinishedViewModelFactory.invoke(this, it) }
        viewModel { ParkingReservationViewModelFactory.invoke(this, it) }
        viewModel { ParkingUserReservationListViewModelFactory.invoke(this, it) }
        viewModel { ParkingViewModelDefinition.instance.invoke(this, it) }
        viewModel { PlasticCardViewModelFactory.invoke(this, it) }
        viewModel { PollItemViewModelDefinition().invoke(this, it) }
        viewModel { PrivacyPolicyViewModelDefinition().invoke(this, it) }
        viewModel { ProductDetailViewModelFactory.invoke(this, it) }
        viewModel { ProductListViewModelFactory.invoke(this, it) }
        viewModel { ProfileMainboardViewModelDefinition.instance.invoke(this, it) }
        viewModel { ProfileViewModelDefinition.instance.invoke(this, it) }
        viewModel { PublicTransportViewModelDefinition().invoke(this, it) }
        viewModel { ReservationSuccessViewModelFactory.invoke(this, it) }
        viewModel { RetailerDetailViewModelDefinition().invoke(this, it) }
        viewModel { RetailerListViewModelDefinition().invoke(this, it) }
        viewModel { SignInViewModelFactory.invoke(this, it) }
        viewModel { SignUpSuccessViewModelFactory.invoke(this, it) }
        viewModel { SignUpViewModelFactory.invoke(this, it) }
        viewModel { SpecialOfferPermissionViewModelFactory.invoke(this, it) }
        viewModel { TermsAndConditionsViewModelFactory.invoke(this, it) }
        // TutorialViewModel is the type the Slg and Swp tutorial bindings store through setVm.
        viewModel { TutorialViewModelFactory.invoke(this, it) }
        viewModel { UpdatedAppViewModelFactory.invoke(this, it) }
    }
)
