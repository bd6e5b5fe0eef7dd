/*
 * Binds the app's navigator interfaces in a Koin module; both invoke and registerNavigators run
 * the same registration, and instance is the one registrar the private constructor allows. Because
 * it is a Function1<Module, Unit>, it can be handed to any code that takes a (Module) -> Unit.
 */
package com.mitanix.swp.di.ui

import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.feature_about.domain.nav.AboutNavigator
import com.mitanix.feature_auth.ui.AuthNavigator
import com.mitanix.feature_canteen.ui.CanteenNavigator
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_event.ui.EventNavigator
import com.mitanix.feature_forum.ui.ForumNavigator
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import com.mitanix.feature_profile.ui.ProfileNavigator
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import com.mitanix.swp.ui.nav.ActivityNavigator
import com.mitanix.swp.ui.nav.AppNavigatorImp
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import org.koin.core.module.Module

/**
 * Koin registrations of the navigators: every navigator interface
 * resolves to the single [AppNavigatorImp] instance.
 */
internal class NavigationRegistrar private constructor() :
    Function1<Module, Unit> {
    /**
     * Lets callers write instance(module) or pass the registrar itself as a function.
     */
    override fun invoke(module: Module) {
        registerNavigators(module)
    }

    fun registerNavigators(module: Module) {
        with(module) {
            // The concrete navigator is registered once under its own type; every interface
            // binding below looks it up with get<AppNavigatorImp>(), so they all share this one
            // object. Removing this line would make those lookups fail when resolved.
            single { AppNavigatorImp() }
            // A screen injecting BaseNavigator and another injecting ForumNavigator receive the
            // same instance, so navigation state kept inside it is shared.
            single<BaseNavigator> { get<AppNavigatorImp>() }
            single<ActivityNavigator> { get<AppNavigatorImp>() }
            single<AuthNavigator> { get<AppNavigatorImp>() }
            single<TutorialNavigator> { get<AppNavigatorImp>() }
            single<ForumNavigator> { get<AppNavigatorImp>() }
            single<CanteenNavigator> { get<AppNavigatorImp>() }
            single<ReservationNavigator> { get<AppNavigatorImp>() }
            single<ReportNavigator> { get<AppNavigatorImp>() }
            single<ProfileNavigator> { get<AppNavigatorImp>() }
            single<NeighboursNavigator> { get<AppNavigatorImp>() }
            single<EventNavigator> { get<AppNavigatorImp>() }
            single<DashboardNavigator> { get<AppNavigatorImp>() }
            single<AboutNavigator> { get<AppNavigatorImp>() }
            single<DeepLinkNavigator> { get<AppNavigatorImp>() }
            single<InviteNavigator> { get<AppNavigatorImp>() }
            single<ElevatorNavigator> { get<AppNavigatorImp>() }
            single<AccessNavigator> { get<AppNavigatorImp>() }
        }
    }

    companion object {
        /**
         * Created when the companion is first used and reused afterwards.
         */
        val instance = NavigationRegistrar()
    }
}
