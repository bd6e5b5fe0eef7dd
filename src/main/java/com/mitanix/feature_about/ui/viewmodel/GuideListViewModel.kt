/*
 * Lists guides from the injected repository through the shared list base class, supplying that
 * class's analytics names, and opens a guide's detail screen when its card is tapped.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.domain.nav.AboutNavigator

import org.koin.core.component.inject

class GuideListViewModel : BaseSwpListFragmentViewModel<GuidesRepository>() {

    override val analyticsEventName: String = "ContentEvents"
    override val analyticsContext: String = "guides"
    override val actionNameRefreshSwiped: String = "RefreshSwiped"
    override val actionNameLoadMore: String = "MoreLoad"

    private val navigatorLazy: Lazy<AboutNavigator> = inject()
    private fun getNavigator(): AboutNavigator = navigatorLazy.value

    private val listRepositoryLazy: Lazy<GuidesRepository> = inject()

    /**
     * Resolves the repository on first read, and later reads return the same instance.
     */
    override val listRepository: GuidesRepository
        get() = listRepositoryLazy.value

    fun onClickGuideItem(
        guide: Guide,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The tap is logged with the guide id as its label before navigating, so the event is
        // already sent even if the navigation call throws.
        sendAnalytics(label = guide.id.toString(), action = "CardTap", context = "guide")
        getNavigator().actionFromGuideListToGuideDetail(guide.id, listName, position, extras)
    }

}
