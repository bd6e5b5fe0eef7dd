package com.mitanix.baseapp.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.R

/**
 * The activity a screen's fragment opens in during tests: a BaseActivity (the screens cast to it) whose
 * content is one container and whose nav host id names no view, so navigation and toolbar setup are tried and skipped.
 */
class ScreenTestActivity : BaseActivity() {
    override val viewModel = object : BaseActivityViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Swp)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
    }

    override fun setupBottomNavigation() {}

    override fun getNavHostId() = NO_NAV_HOST_ID

    override fun navigateToSignIn() {}

    /** Adds [fragment] to the container and runs the main looper until [shown] holds. */
    fun open(fragment: Fragment, shown: () -> Boolean) {
        supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
        BaseAppTestModule.settle(shown)
    }

    companion object {
        const val CONTAINER_ID = 0x7f0affff
        const val NO_NAV_HOST_ID = 0x7f0afffe
    }
}
