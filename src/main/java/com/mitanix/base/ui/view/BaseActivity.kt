/*
 * Base for the app's activities. Before it is attached, it swaps the base context for one
 * localized to the app's selected locale. From onCreate on, it listens to the injected
 * BaseNavigator and turns each posted event into a NavController navigation on the nav host given
 * by getNavHostId. Subclasses supply the nav host id, the view model, bottom navigation setup and
 * sign-in navigation. Navigation failures are printed and reported to Crashlytics instead of being
 * rethrown.
 */
package com.mitanix.base.ui.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ui.NavigationUI
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base activity that wraps its context with the locale selected in the app
 * and performs the navigation events posted by [BaseNavigator].
 * */
@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, which is the observe call made from onCreate.
     */
    private val navigator: BaseNavigator by inject()
    private fun handleNavigateEvent(triple: Triple<Int, Bundle?, FragmentNavigator.Extras?>) {
        val (action, arguments, extras) = triple
        try {
            // A navigator's action that the current destination doesn't hold (a dashboard board's
            // row in its own tab, whose destination has no actions) leads to the action's target.
            val graph = swpNavController().graph
            // The fallback scans only the graph's direct child nodes and takes the destination of
            // the first one holding this action. If no node holds it, or the current destination
            // does, the id is used as given. For example, if action A is held only by node X and
            // targets Y, and the current destination lacks A, the route becomes Y.
            val route = action.takeIf { swpNavController().currentDestination?.getAction(it) == null && graph.findNode(it) == null }
                ?.let { graph.firstNotNullOfOrNull { node -> node.getAction(action)?.destinationId } } ?: action
            // Exactly one of the two navigate calls runs. Extras carry shared-element transitions.
            if (extras != null) {
                swpNavController().navigate(route, arguments, null, extras)
            }
            if (extras == null) {
                swpNavController().navigate(route, arguments)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    abstract val viewModel:BaseActivityViewModel

    private fun wrapContextWithLocale(context: Context, locale: Locale): Context {
        // This also sets the process-wide default locale, so Locale-based formatting anywhere
        // follows the selected locale.
        Locale.setDefault(locale)
        // From N_MR1 upward, a new configuration context is returned. On N and below, the existing
        // resources are mutated in place and the same context is returned.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            createLocalizedContext(context, locale)
        } else {
            updateLegacyLocale(context, locale)
        }
    }

    private fun updateLegacyLocale(context: Context, locale: Locale): Context {
        context.resources.configuration.locale = locale
        context.resources.updateConfiguration(
            context.resources.configuration,
            context.resources.displayMetrics
        )
        return context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events are observed with the activity as lifecycle owner, starting from onCreate.
        observeNavigateEvents()
    }

    abstract fun setupBottomNavigation()

    protected abstract fun getNavHostId(): Int

    fun swpNavController(): NavController {
        // Throws if the view with that id is missing or has no NavController yet, so it must not
        // be used before the layout containing the nav host exists.
        return findNavController(getNavHostId())
    }

    abstract fun navigateToSignIn()

    fun setupToolbarWithNavController(toolbar: Toolbar) {
        // If the nav host is not ready, either exception schedules another attempt 100 ms later on
        // the toolbar's queue. Attempts repeat until setup succeeds.
        try {
            NavigationUI.setupWithNavController(toolbar, swpNavController())
        } catch (e: IllegalStateException) {
            toolbar.postDelayed({
                retryToolbarSetupOnIllegalState(this, toolbar)
            }, 100)
        } catch (e: IllegalArgumentException) {
            toolbar.postDelayed({
                retryToolbarSetupOnIllegalArgument(this, toolbar)
            }, 100)
        }
    }

    private fun retryToolbarSetupOnIllegalState(activity: BaseActivity, toolbar: Toolbar) {
        activity.setupToolbarWithNavController(toolbar)
    }

    private fun retryToolbarSetupOnIllegalArgument(activity: BaseActivity, toolbar: Toolbar) {
        activity.setupToolbarWithNavController(toolbar)
    }

    private fun observeNavigateEvents() {
        navigator.navigateEvent.observe(this) {
            handleNavigateEvent(it)
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        // The configuration is copied so the current resources are left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so BaseApp.instance and its selectedLocale must already be
        // available when the activity is created.
        val app = BaseApp.instance
        val newLocale = app.selectedLocale
        super.attachBaseContext(wrapContextWithLocale(base, newLocale))
    }
}
