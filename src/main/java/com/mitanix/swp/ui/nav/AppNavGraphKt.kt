package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavActionBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.mitanix.base.data.extension.getPendingIntentFlag
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.view.view.InternetConnectionErrorDialogFragment
import com.mitanix.component_access.ui.view.AddLicensePlateDialogFragment
import com.mitanix.component_access.ui.view.IssueCardDialogFragment
import com.mitanix.component_access.ui.view.LicensePlateDialogFragment
import com.mitanix.component_access.ui.view.ParkingReservationFinishedFragment
import com.mitanix.component_access.ui.view.ParkingReservationFragment
import com.mitanix.component_access.ui.view.ParkingUserReservationListFragment
import com.mitanix.component_access.ui.view.PlasticCardDialogFragment
import com.mitanix.component_access.ui.view.SettingsCardDialogFragment
import com.mitanix.component_access.ui.view.UpdatedAppDialogFragment
import com.mitanix.component_access.ui.view.VirtualCardDialogFragment
import com.mitanix.component_elevators.ui.fragment.ElevatorEditFragment
import com.mitanix.component_elevators.ui.fragment.ElevatorListFragment
import com.mitanix.feature_about.ui.view.AboutAppFragment
import com.mitanix.feature_about.ui.view.AmenitiesFilterFragment
import com.mitanix.feature_about.ui.view.AmenitiesMapFragment
import com.mitanix.feature_about.ui.view.BuildingInfoFragment
import com.mitanix.feature_about.ui.view.GuideDetailFragment
import com.mitanix.feature_about.ui.view.GuideListFragment
import com.mitanix.feature_about.ui.view.RetailerDetailFragment
import com.mitanix.feature_about.ui.view.RetailerListFragment
import com.mitanix.feature_auth.ui.view.BuildingClarificationFragment
import com.mitanix.feature_auth.ui.view.CodeVerificationFragment
import com.mitanix.feature_auth.ui.view.ForbiddenEmailFragment
import com.mitanix.feature_auth.ui.view.PrivacyPolicyFragment
import com.mitanix.feature_auth.ui.view.SignInFragment
import com.mitanix.feature_auth.ui.view.SignUpFragment
import com.mitanix.feature_auth.ui.view.SignUpSuccessFragment
import com.mitanix.feature_auth.ui.view.TermsAndConditionsFragment
import com.mitanix.feature_canteen.ui.view.CanteenDetailFragment
import com.mitanix.feature_canteen.ui.view.CanteenListFragment
import com.mitanix.feature_dashboard.ui.view.ContentBlockDetailFragment
import com.mitanix.feature_dashboard.ui.view.DashboardFragment
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import com.mitanix.feature_dashboard.ui.view.ProfileMainboardFragment
import com.mitanix.feature_event.ui.view.EventDetailFragment
import com.mitanix.feature_event.ui.view.EventListsFragment
import com.mitanix.feature_forum.ui.view.CreateEditForumItemFragment
import com.mitanix.feature_forum.ui.view.ForumDetailFragment
import com.mitanix.feature_forum.ui.view.ForumListFragment
import com.mitanix.feature_forum.ui.view.ForumListsFragment
import com.mitanix.feature_invite.ui.view.AddGuestFragment
import com.mitanix.feature_invite.ui.view.InviteGuestFinishedFragment
import com.mitanix.feature_invite.ui.view.InviteGuestFragment
import com.mitanix.feature_metrics.ui.view.MetricsDetailFragment
import com.mitanix.feature_neighbours.ui.view.NeighbourDetailFragment
import com.mitanix.feature_neighbours.ui.view.NeighbourListsFragment
import com.mitanix.feature_profile.ui.view.MyInvitationListFragment
import com.mitanix.feature_profile.ui.view.MyProfileFragment
import com.mitanix.feature_profile.ui.view.MyReservationListFragment
import com.mitanix.feature_profile.ui.view.ProfileFragment
import com.mitanix.feature_profile.ui.view.SpecialOfferPermissionFragment
import com.mitanix.feature_report.ui.view.CreateReportFragment
import com.mitanix.feature_report.ui.view.CreateReportSuccessFragment
import com.mitanix.feature_reservation.ui.view.AdditionalInfoFragment
import com.mitanix.feature_reservation.ui.view.EditReservationFragment
import com.mitanix.feature_reservation.ui.view.ProductDetailFragment
import com.mitanix.feature_reservation.ui.view.ProductListFragment
import com.mitanix.feature_reservation.ui.view.ReservationSuccessFragment
import com.mitanix.feature_tutorial.ui.fragment.NewTutorialFragment
import com.mitanix.feature_tutorial.ui.fragment.SwpTutorialFragment
import com.mitanix.swp.R
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.fragment.DeveloperModeFragment
import com.mitanix.swp.ui.nav.DashboardTypeArgument.configureDashboardTypeArgument
import com.mitanix.swp.ui.nav.IdArgument.configureIdArgument
import com.mitanix.swp.ui.nav.LicensePlateArgument.configureLicensePlateArgument
import com.mitanix.swp.ui.nav.SwpGraphArgument1_11_1.setLongArgumentWithDefault

/**
 * Create deep link PendingIntent
 */
fun Context.createDeepLinkPending(deepLinkName: String, extras: Bundle? = null): PendingIntent {
    // The request code is always 0 and PendingIntent matching ignores extras, so two calls with
    // the same deepLinkName return the same PendingIntent. Whether newer extras replace older ones
    // depends on the flags from getPendingIntentFlag. Different names differ in the data URI, so
    // they get separate PendingIntents.
    return PendingIntent.getActivity(
        this, 0, createDeepLinkIntent(deepLinkName, extras), getPendingIntentFlag()
    )
}

/**
 * Create deep link Intent
 */
fun Context.createDeepLinkIntent(deepLinkName: String, extras: Bundle? = null): Intent {
    // The explicit component means only AppActivity receives this intent, whatever the URI. The
    // URI is then matched against the deepLink patterns registered in createSwpGraph.
    return Intent(this, AppActivity::class.java).apply {
        action = Intent.ACTION_VIEW
        // NEW_TASK is needed when the caller is not an Activity, as with a notification
        // PendingIntent, and CLEAR_TASK only works together with it. Any running task of the app
        // is discarded and AppActivity becomes its new root. When the NavController handles an
        // intent with NEW_TASK, it builds a fresh back stack from the start destinations of the
        // enclosing graphs.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // deepLinkName must be one of the names passed to deepLink in createSwpGraph: dashboard,
        // myProfile, forumDetail, createForumItem, eventDetail, canteenDetail, createReport,
        // inviteGuest or licensePlateDetail. Any other name matches no destination.
        data = Uri.parse(with(DeepLink) { deepLinkName.swpUrlPattern })
        // A null bundle adds nothing. Otherwise its entries go into the intent extras next to the
        // data URI.
        extras?.let(::putExtras)
    }
}

// Pops the back stack up to the given destination when the action is taken.
internal fun NavActionBuilder.popUpTo(popUpToDest: Int = R.id.navDashboard, inclusive: Boolean = true) {
    // With the defaults, navDashboard and every entry above it are removed before the target is
    // pushed. Entries are removed only when the popUpTo destination is on the back stack.
    navOptions {
        // Inside navOptions the nearest implicit receiver is NavOptionsBuilder, so this call binds
        // to its member popUpTo, not back to this extension.
        popUpTo(popUpToDest) {
            // The `this.` is required; without it both sides would name the parameter.
            this.inclusive = inclusive
        }
    }
}

/**
 * swp navigation graph
 */
fun NavController.createSwpGraph(): NavGraph {
    // Graph id 1, starting at navDashboard. Literal destination ids sit next to R.id values. An
    // action id is looked up on the current destination first, then on its parent graphs.
    return createGraph(1, R.id.navDashboard) {
        fragment<DashboardFragment>(R.id.navDashboard) {
            argument("dashboardType") { type = NavType.StringType; nullable = true }

            // Clears the stack through the dashboard, so sign-in 5 becomes the bottom entry.
            action(702) {
                popUpTo()
                destinationId = 5
            }

            action(703) {
                destinationId = 52
            }

            action(704) {
                destinationId = 54
            }

            action(705) {
                destinationId = 32
            }

            action(706) {
                destinationId = 33
            }

            action(707) {
                destinationId = 20
            }

            action(708) {
                destinationId = 14
            }

            action(709) {
                destinationId = 15
            }

            action(710) {
                destinationId = 16
            }

            action(711) {
                destinationId = 17
            }

            action(713) {
                destinationId = 21
            }

            action(714) {
                destinationId = 23
            }

            action(715) {
                destinationId = 24
            }

            action(716) {
                destinationId = 25
            }

            action(719) {
                destinationId = 42
            }

            action(722) {
                destinationId = 45
            }

            action(723) {
                destinationId = 47
            }

            action(724) {
                destinationId = 48
            }

            action(725) {
                destinationId = 63
            }

            action(726) {
                destinationId = 64
            }

            action(727) {
                destinationId = 57
            }

            action(728) {
                destinationId = 58
            }

            action(729) {
                destinationId = 59
            }

            action(730) {
                destinationId = 500
            }

            action(1400) {
                destinationId = 36
            }

            action(1401) {
                destinationId = 37
            }

            action(1402) {
                destinationId = 38
            }

            action(1403) {
                destinationId = 40
            }

            // Target of createDeepLinkIntent("dashboard").
            deepLink(with(DeepLink) { "dashboard".swpUrlPattern })
        }

        fragment<MainboardFragment>(R.id.navAmenities) {
            argument("dashboardType", SwpGraphArgument1_2_1)
        }

        fragment<MainboardFragment>(R.id.navAbout) {
            argument("dashboardType", ConfigureDashboardTypeArgument)
        }

        fragment<MainboardFragment>(50) {
            argument("dashboardType") {
                type =
                    NavType.StringType
            }
        }

        fragment<MainboardFragment>(51) {
            argument("dashboardType") {
                type =
                    NavType.StringType
            }
        }

        fragment<ProfileMainboardFragment>(R.id.navMyProfile) {
            deepLink(with(DeepLink) { "myProfile".swpUrlPattern })
        }

        fragment<ContentBlockDetailFragment>(52) {
            addIdArgument("contentBlockId")
            argument("dashboardType") { configureDashboardTypeArgument() }

            addListArguments()
        }

        // Nested graph starting at 30. Entering through navForum, or through the forumDetail deep
        // link with NEW_TASK, puts the lists 30 below the detail 31.
        navigation(R.id.navForum, 30) {
            fragment<ForumListsFragment>(30) {
                argument("forumItemCreated") { type = NavType.BoolType }
                argument("forumItemType") { type = NavType.StringType; nullable = true }

                action(901) {
                    destinationId = 31
                }

                action(902) {
                    destinationId = 31
                }
                action(903) {
                    destinationId = 31
                }
                action(904) {
                    destinationId = 33
                }
            }

            // ForumDetailFragment is registered twice: as 31 inside navForum with the deep link,
            // and as 32 at the top level, reached from the dashboard by 705. Both declare 905–907
            // with the same targets, so the fragment's navigation calls resolve in either place. A
            // change to one belongs in the other too.
            fragment<ForumDetailFragment>(31) {
                addIdArgument("forumItemId")
                argument("forumItemType") { type = NavType.StringType; nullable = true }

                addListArguments()

                action(905) {
                    destinationId = 33
                }
                action(906) {
                    destinationId = 21
                }
                action(907) {
                    destinationId = 15
                }

                // Opening this deep link with NEW_TASK yields dashboard, 30, then 31, so Up
                // returns to the forum lists.
                deepLink(with(DeepLink) { "forumDetail".swpUrlPattern })
            }
        }

        fragment<ForumListFragment>(54) {
            argument("forumListType") { type = NavType.StringType }
            argument("singlePage") { type = NavType.BoolType }
        }

        // Top-level twin of 31, without a deep link; keep its actions in step with 31.
        fragment<ForumDetailFragment>(32) {
            addIdArgument("forumItemId")
            argument("forumItemType") { type = NavType.StringType; nullable = true }

            addListArguments()

            action(905) {
                destinationId = 33
            }
            action(906) {
                destinationId = 21
            }
            action(907) {
                destinationId = 15
            }
        }

        // forumItemId is declared inline with the same LongType that addIdArgument uses.
        fragment<CreateEditForumItemFragment>(33) {
            argument("forumItemId") { setLongArgumentWithDefault() }
            argument("forumItemType") { type = NavType.StringType; nullable = true }

            action(908) {
                destinationId = 31
            }
            deepLink(with(DeepLink) { "createForumItem".swpUrlPattern })
        }

        navigation(R.id.navEvent, 18) {
            fragment<EventListsFragment>(18) {
                action(1000) {
                    destinationId = 19
                }
            }

            // Same split as the forum detail: 19 inside navEvent has the deep link, and 20 at the
            // top level is reached from the dashboard by 707.
            fragment<EventDetailFragment>(19) {
                addIdArgument("eventItemId")
                addListArguments()
                deepLink(with(DeepLink) { "eventDetail".swpUrlPattern })
            }
        }

        fragment<EventDetailFragment>(20) {
            addIdArgument("eventItemId")
            addListArguments()
        }

        fragment<NewTutorialFragment>(4) {
            // Tutorial chain 80 → 4 → 5. Each step pops through navDashboard, so Back never
            // returns to an earlier tutorial screen once the dashboard was on the stack.
            action(201) {
                popUpTo(inclusive = true)
                destinationId = 5
            }
        }

        fragment<SwpTutorialFragment>(80) {
            action(202) {
                popUpTo(inclusive = true)
                destinationId = 4
            }
        }

        fragment<SignInFragment>(5) {
            // 300 pops the existing navDashboard entry and everything above it before pushing a
            // new dashboard.
            action(300) {
                popUpTo(inclusive = true)
                destinationId = R.id.navDashboard
            }

            action(310) {
                popUpTo(inclusive = true)
                destinationId = 80
            }

            action(301) {
                destinationId = 12
            }

            action(302) {
                destinationId = 7
            }

            action(303) {
                destinationId = 8
            }

            action(304) {
                destinationId = 10
            }
        }

        fragment<SignUpFragment>(12) {
            action(305) {
                destinationId = 13
            }

            action(306) {
                destinationId = 6
            }
        }

        fragment<SignUpSuccessFragment>(13) {
            action(307) {
                destinationId = 8
            }
        }

        fragment<SpecialOfferPermissionFragment>(56) {
            action(308) {
                destinationId = 6
            }

            action(309) {
                destinationId = 9
            }
        }

        fragment<TermsAndConditionsFragment>(6) {
            argument("showPopup") { type = NavType.BoolType }
            argument("showActionButtons") { type = NavType.BoolType }

            action(503) {
                destinationId = 9
            }

            action(504) {
                destinationId = 12
            }
        }

        fragment<ForbiddenEmailFragment>(7) {
            action(400) {
                popUpTo(inclusive = true)
                destinationId = 5
            }
        }

        fragment<BuildingClarificationFragment>(8) {
            argument("userEmail") { type = NavType.StringType }

            action(406) {
                popUpTo(inclusive = true)
                destinationId = 5
            }

            action(407) {
                destinationId = 12
            }
        }

        fragment<PrivacyPolicyFragment>(9) {
            argument("userEmail") { type = NavType.StringType }
            addIdArgument("companyId")
            addIdArgument("floorId")
            argument("showPopup") { type = NavType.BoolType }
            argument("showActionButtons") { type = NavType.BoolType }

            action(500) {
                destinationId = 12
            }

            action(501) {
                destinationId = 6
            }

            action(502) {
                destinationId = 10
            }
        }

        fragment<CodeVerificationFragment>(10) {
            argument("userEmail") { type = NavType.StringType }

            action(401) {
                // 401 clears the stack through the dashboard before showing sign-in. 402 pushes
                // sign-in on top, so Back returns to this screen.
                popUpTo(inclusive = true)
                destinationId = 5
            }

            action(402) {
                destinationId = 5
            }

            action(403) {
                destinationId = 12
            }
        }

        fragment<NeighbourListsFragment>(14) {
            action(600) {
                destinationId = 15
            }
        }

        fragment<NeighbourDetailFragment>(15) {
            addIdArgument("companyId")
            addIdArgument("locationId")

            addListArguments()
        }

        fragment<CanteenListFragment>(16) {
            action(1600) {
                destinationId = 17
            }
        }

        fragment<CanteenDetailFragment>(17) {
            addIdArgument("canteenItemId")
            addListArguments()

            deepLink(with(DeepLink) { "canteenDetail".swpUrlPattern })
        }

        fragment<CreateReportFragment>(21) {
            // The stack is cleared through the dashboard, so Back from the success screen 22
            // cannot reopen the submitted form.
            action(1100) {
                popUpTo()
                destinationId = 22
            }
            action(1102) {
                destinationId = 14
            }
            action(1103) {
                destinationId = 14
            }
            deepLink(with(DeepLink) { "createReport".swpUrlPattern })
        }

        fragment<CreateReportSuccessFragment>(22) {
            action(1101) {
                // Pops through the current dashboard entry, if any, and pushes a new one as the
                // bottom entry.
                popUpTo(inclusive = true)
                destinationId = R.id.navDashboard
            }
        }

        fragment<ProfileFragment>(23) {
            argument("profileJson") { type = NavType.StringType }

            action(1200) {
                destinationId = R.id.navMyProfile
            }
        }

        fragment<MyProfileFragment>(24) {
            argument("tabAccessCard") { type = NavType.BoolType }
            argument("tabParking") { type = NavType.BoolType }
            addIdArgument("cancelReservationId")

            action(1201) {
                destinationId = 9
            }
        }

        fragment<ProductListFragment>(25) {
            action(1300) {
                destinationId = 26
            }

            action(1302) {
                destinationId = 26
            }

            action(1303) {
                destinationId = 26
            }
        }

        fragment<ProductDetailFragment>(26) {
            addIdArgument("productReservationItemId")
            addIdArgument("reservationId")
            argument("reservationFramesJson") { type = NavType.StringType }
            addListArguments()

            action(1304) {
                destinationId = 29
            }
            action(1305) {
                destinationId = 28
            }
        }

        fragment<ReservationSuccessFragment>(27) {
            argument("reservationItem") { type = NavType.StringType }
            argument("reservationEdit") { type = NavType.BoolType }

            action(1307) {
                // Product list 25 replaces the dashboard at the bottom, and the whole reservation
                // flow below this screen is dropped.
                popUpTo()
                destinationId = 25
            }

            action(1308) {
                // Pops the edit screen 28 and everything above it, including this success screen,
                // then pushes 50.
                popUpTo(28)
                destinationId = 50
            }
        }

        fragment<EditReservationFragment>(28) {
            addIdArgument("productReservationItemId")
            addIdArgument("reservationId")
            argument("reservationFramesJson") { type = NavType.StringType }
            addListArguments()

            action(1309) {
                destinationId = 29
            }

            action(1310) {
                // Clears the stack through the dashboard before pushing 50, so Back from there
                // does not reopen this edit screen.
                popUpTo()
                destinationId = 50
            }
        }

        fragment<MyReservationListFragment>(50) {
            action(1311) {
                destinationId = 28
            }

            action(1312) {
                destinationId = 26
            }
        }

        fragment<AdditionalInfoFragment>(29) {
            addIdArgument("productReservationItemId")

            action(1306) {
                destinationId = 27
            }
        }

        fragment<AboutAppFragment>(36) {
            action(1407) {
                destinationId = 21
            }

            action(1409) {
                destinationId = 9
            }
        }

        fragment<BuildingInfoFragment>(37)

        fragment<GuideListFragment>(38) {
            action(1404) {
                destinationId = 39
            }
        }

        fragment<GuideDetailFragment>(39) {
            addIdArgument("guideItemId")
            addListArguments()
        }

        fragment<AmenitiesMapFragment>(40) {
            addIdArgument("placeId")

            action(1405) {
                destinationId = 41
            }
        }

        fragment<RetailerListFragment>(55) {
            action(1410) {
                destinationId = 53
            }
        }

        fragment<RetailerDetailFragment>(53) {
            addIdArgument("placeId")
        }

        fragment<AmenitiesFilterFragment>(41) {
            action(1406) {
                destinationId = 40
            }
        }

        fragment<InviteGuestFragment>(42) {
            addIdArgument("invitationId")
            addListArguments()
            argument("showOnlyMode") { type = NavType.BoolType; defaultValue = false }

            action(1500) {
                destinationId = 43
            }
            action(1502) {
                destinationId = 44
            }
            action(1503) {
                destinationId = 9
            }
            action(1504) {
                destinationId = 51
            }

            deepLink(with(DeepLink) { "inviteGuest".swpUrlPattern })
        }

        fragment<AddGuestFragment>(43)

        fragment<InviteGuestFinishedFragment>(44) {
            action(1501) {
                destinationId = 42
            }
        }

        fragment<MyInvitationListFragment>(51) {
            action(1505) {
                destinationId = 42
            }
            action(1506) {
                destinationId = 42
            }
            action(1507) {
                destinationId = 42
            }
            action(1508) {
                destinationId = 42
            }
        }

        fragment<ParkingUserReservationListFragment>(64) {
            action(1801) {
                destinationId = 63
            }
        }

        fragment<MetricsDetailFragment>(45) {
            addIdArgument("metricsId")

            addListArguments()
        }

        fragment<DeveloperModeFragment>(47)

        fragment<ElevatorListFragment>(48) {
            action(1700) {
                destinationId = 49
            }
        }

        fragment<ElevatorEditFragment>(49)

        fragment<ParkingReservationFragment>(63) {
            argument("parkingReservation", NavGraph52Argument1)
            action(1800) {
                destinationId = 57
            }
            action(1803) {
                destinationId = 64
            }
        }

        fragment<ParkingReservationFinishedFragment>(65) {
            action(1802) {
                destinationId = 63
            }
        }

        // Dialog destinations show as DialogFragments over the current screen. The
        // licensePlateDetail deep link opens this one directly.
        dialog<LicensePlateDialogFragment>(57) {
            argument("licensePlateId") {
                type = NavType.StringType
                nullable = true
            }

            deepLink(with(DeepLink) { "licensePlateDetail".swpUrlPattern })
        }

        dialog<UpdatedAppDialogFragment>(58)

        dialog<IssueCardDialogFragment>(59) {
            argument("cardProvider", NavGraph55Argument1)
        }

        dialog<InternetConnectionErrorDialogFragment>(500)

        dialog<VirtualCardDialogFragment>(60) {
            argument("cardProvider", NavGraph56Argument1)
        }

        dialog<PlasticCardDialogFragment>(66) {
            argument("cardProvider", NavGraph57Argument1)
        }

        dialog<SettingsCardDialogFragment>(61) {
            argument("cardProvider", NavGraph58Argument1)

            // Booleans have no null value, so this argument arrives either true or false.
            argument("backgroundLocationPermissionRequired") {
                type = NavType.BoolType
            }
        }

        dialog<AddLicensePlateDialogFragment>(62) {
            argument("licensePlate") { configureLicensePlateArgument() }
        }
    }
}

// Adds an id argument with the given name.
private fun FragmentNavigatorDestinationBuilder.addIdArgument(argName: String) {
    // LongType has no null value, so a missing id (a deep link brings it in its extras) is 0L.
    argument(argName) { configureIdArgument() }
}

// Adds the name of the source list and the position of the item in it.
private fun FragmentNavigatorDestinationBuilder.addListArguments() {
    // Given to detail destinations opened from a list: 52, 31, 32, 19, 20, 15, 17, 26, 28, 39, 42
    // and 45.
    argument("listName") {
        type =
            NavType.StringType
        nullable = true
    }
    // Integer position of the item within the list named by listName.
    argument("listItemPosition") {
        type =
            NavType.IntType
        defaultValue = 0
    }
}
