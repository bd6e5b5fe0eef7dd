package com.mitanix.swp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitanix.baseapp.ui.activity.BaseSwpActivity
import com.mitanix.swp.R
import com.mitanix.swp.databinding.AppActivityBinding
import com.mitanix.swp.ui.adapter.MenuItemAdapter
import com.mitanix.swp.ui.nav.createSwpGraph
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher activity: hosts the navigation graph, the bottom navigation and the quick-action
 * menu, opens deep links and sends a new or anonymous user to the tutorial or the sign-in.
 */
class AppActivity : BaseSwpActivity() {

    override val viewModel: AppActivityViewModel by viewModel()

    lateinit var binding: AppActivityBinding

    private val menuItemAdapter = MenuItemAdapter()

    // The host's controller, there before the host's view (which swpNavController() looks it up on).
    private val navController get() = (supportFragmentManager.findFragmentById(getNavHostId()) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.app_activity)
        binding.lifecycleOwner = this
        binding.vm = viewModel

        // On a re-creation the fragment manager has restored the host and its graph.
        if (savedInstanceState == null) {
            val navHostFragment = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(getNavHostId(), navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
            navHostFragment.navController.apply { graph = createSwpGraph() }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.currentFragmentId.value = destination.id
            showMenu(false)
        }

        setupBottomNavigation()
        setupMenu()

        viewModel.checkAccessToken { viewModel.handleDeepLinks(intent) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        navController.handleDeepLink(intent)
        viewModel.handleDeepLinks(intent)
    }

    override fun getNavHostId(): Int = R.id.layoutNavHost

    override fun setupBottomNavigation() {
        (binding.bottomNavigation as BottomNavigationView).setupWithNavController(navController)
    }

    override fun navigateToSignIn() {
        viewModel.navigateToSignIn()
    }

    private fun setupMenu() {
        binding.recyclerViewMenu.adapter = menuItemAdapter
        viewModel.menuItemItemList.observe(this) { menuItemAdapter.submitList(it) }
        // The menu's button sits on the bottom navigation and comes and goes with it.
        viewModel.bottomNavigationVisible.observe(this) { visible ->
            val visibility = if (visible) View.VISIBLE else View.GONE
            listOf(binding.fabMenu, binding.imgMenuPlusIcon, binding.blurViewOuter).forEach { it.visibility = visibility }
        }
        binding.fabMenu.setOnClickListener { showMenu(binding.bottomSheet.visibility != View.VISIBLE) }
        binding.bgBottomGradient.setOnClickListener { showMenu(false) }
    }

    private fun showMenu(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.bottomSheet.visibility = visibility
        binding.bgBottomGradient.visibility = visibility
        binding.imgMenuPlusIcon.rotation = if (show) 45f else 0f
    }
}
