/*
 * Exposes the app state and the signed-in user as LiveData. Each getter returns its repository's
 * own entity, so observers see that repository's updates.
 */
package com.mitanix.baseapp.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.User
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What OfflineScreenView decides from: the sign-in state and the signed-in user's permissions.
 */
class OfflineScreenViewModel : ViewModel(), KoinComponent {
    /**
     * Koin's inject is lazy, so the repositories are resolved only when appState or user is first
     * read.
     */
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    val appState: LiveData<AppState> get() = appStateRepository.entity
    val user: LiveData<User> get() = signedInUserRepository.entity
}
