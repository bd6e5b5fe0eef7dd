/*
 * Backs the forum list screen with values read from its launch arguments, LiveData taken from the
 * injected repositories, and click handlers that hand navigation to the injected navigator. The
 * tab list is recomputed each time the settings LiveData emits, so a settings change adds or
 * removes tabs while the screen is observing it.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.inject

/**
 * The forum's tabs: all items, then news, special offers, posts and market as the building's
 * settings enable them.
 */
class ForumListsViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentEvents"

    /**
     * Each delegate resolves from Koin on first access. settingsRepository and appStateRepository
     * are first reached during construction by the properties below, so they resolve then.
     */
    private val navigator by inject<ForumNavigator>()
    private val settingsRepository by inject<SettingsRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * False when there are no arguments or the key is absent, because getBoolean defaults to
     * false.
     */
    val newForumItemCreated = arguments?.getBoolean("forumItemCreated") ?: false

    /** The tab to open first, if the screen was opened for one kind of item. */
    var forumItemType: ForumItemType? = arguments?.getString("forumItemType")?.let { ForumItemType.valueOf(it) }

    val appState: LiveData<AppState> = appStateRepository.entity

    /**
     * A null settings value never equals true, so until settings load only FORUM_ALL is listed.
     * For example, with news and forums-and-market on and offers off, the list is FORUM_ALL, NEWS,
     * POST, MARKET. POST and MARKET read the same flag, so they appear together or not at all.
     */
    val forumListTypes: LiveData<List<ForumListType>> = settingsRepository.entity.map { settings ->
        listOfNotNull(
            ForumListType.FORUM_ALL,
            ForumListType.NEWS.takeIf { settings?.newsEnabled == true },
            ForumListType.SPECIAL_OFFER.takeIf { settings?.specialOffersEnabled == true },
            ForumListType.POST.takeIf { settings?.forumsAndMarketEnabled == true },
            ForumListType.MARKET.takeIf { settings?.forumsAndMarketEnabled == true }
        )
    }

    fun getSettings(): LiveData<Settings> = settingsRepository.entity

    /**
     * Reads the current user snapshot once instead of observing it. It is false when no user value
     * is loaded yet, when permissions are missing, or when forumAccess is false.
     */
    fun getUserForumPermission() = signedInUserRepository.entity.value?.permissions?.forumAccess == true

    fun onClickCreateForumItem() = navigator.actionFromForumListToCreateForumItem()

    fun onClickLogInNow() = navigator.actionFromForumListToSignIn()

    fun onClickRequestVerification() = navigator.actionFromForumListToSignUp()
}
