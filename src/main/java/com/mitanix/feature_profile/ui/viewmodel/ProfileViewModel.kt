/*
 * Shows a user profile decoded from JSON passed in the screen's arguments, exposes whether the
 * contact email is shown, and opens the detail screen of the profile's company.
 */
package com.mitanix.feature_profile.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_profile.ui.ProfileNavigator
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.component.inject

class ProfileViewModel(private val bundle: Bundle?) : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? get() = null

    private val profileNavigator: ProfileNavigator by inject()
    private val secondaryService: Any by inject()

    // The profile JSON argument is required; without it construction fails
    val profile = MutableLiveData<User>().apply {
        val userAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java)
        // Throws when the bundle is null or holds no profileJson string; a JSON string that
        // decodes to null leaves the value null instead of throwing.
        arguments?.getString("profileJson")?.let {
            value = userAdapter.fromJson(it)
        } ?: throw Exception()
    }

    companion object {
        /**
         * Returns true only for a non-blank email, so a null user, a null email or "  " all give
         * false.
         */
        private fun isContactVisible(user: User?): Boolean {
            return user?.email?.let { safeEmail ->
                safeEmail.isNotBlank()
            } ?: false
        }
    }

    override val arguments: Bundle? get() {
        return bundle
    }

    fun onClickBuilding() {
        // Does nothing when the profile, its company or the company id is null.
        profile.value?.company?.id?.let { id ->
            profileNavigator.actionFromProfileToNeighbourDetail(companyId = id)
        }
    }

    val contactVisible: LiveData<Boolean> = Transformations.map(profile) { isContactVisible(it) }
}
