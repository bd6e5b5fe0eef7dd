/*
 * Sends a profile edit for a signed-in user and reports one Result case through an optional
 * callback. The user JSON is built from the input's full name and location, and the name is
 * checked before any network call. A blank name gives EmptyName and a one-word name gives
 * InvalidName. Otherwise the edit request is sent, and a returned user is saved to the signed-in
 * user repository. Only after that may a second request set the pre-call elevators flag.
 */
package com.mitanix.feature_profile.domain

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.request.EditProfileRequestJson
import com.mitanix.feature_profile.data.json.request.EnablePreCallElevatorsRequestJson
import org.koin.core.component.inject

class EditProfileUseCase :
    BaseSingleUseCase<EditProfileUseCase.Input, EditProfileUseCase.Result>() {

    private val profileApi: ProfileApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * The trimmed name is split at its first space, so "Ann Marie Lee" gives name "Ann" and
     * surname "Marie Lee", while "Ann" leaves surname null.
     */
    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->

        val user = UserJson(
            id = input.userId,
            name = input.fullName.trim().substringBefore(" "),
            surname = if (input.fullName.trim().contains(" ")) input.fullName.trim().substringAfter(" ") else null,
            location = input.locationId?.let { LocationJson(it, null) }
        )
        val request = EditProfileRequestJson(user)

        if (input.fullName.isBlank()) {
            onResult?.invoke(Result.EmptyName())
        } else if (input.fullName.trim().split(" ").size < 2) {
            // "Ann" splits into one part, so it is rejected here without calling the API.
            onResult?.invoke(Result.InvalidName())
        } else {
            profileApi.editProfile(
                input.userId,
                request
            ).execute(
                { response ->
                    if (response.body() != null) {
                        // The user is saved before the optional second request, so the local copy
                        // stays updated even if that request then fails.
                        signedInUserRepository.save(UserMapper.fromJson(response.body()!!.user))
                        // If enablePreCallElevators is provided, make the enable pre-call elevators request
                        if (input.enablePreCallElevators != null) {
                            // Success is then reported only by the second request's callbacks, not
                            // here.
                            enablePreCallElevators(onResult, input.enablePreCallElevators!!)
                        } else {
                            onResult?.invoke(Result.Success())
                        }
                    }
                    // This check and the one above are exclusive, so each response gives one
                    // result.
                    if (response.body() == null) onResult?.invoke(Result.ErrorMessage("editProfile response body is null"))
                },
                {
                    onResult?.invoke(Result.ErrorMessage(it.toString()))
                },
                {
                    onResult?.invoke(Result.Failed())
                }
            )
        }
    }

    /**
     * Sends only the flag, with no user id, and maps its callbacks to Success, ErrorMessage or
     * Failed.
     */
    internal fun enablePreCallElevators(
        onResult: ((Result) -> Unit)?,
        enablePreCallElevators: Boolean
    ) {
        // Enable pre-call elevators request
        val request = EnablePreCallElevatorsRequestJson(
            enablePreCallElevators = enablePreCallElevators
        )
        profileApi.enablePreCallElevators(
            request
        ).execute(
            {
                onResult?.invoke(Result.Success())
            },
            {
                onResult?.invoke(Result.ErrorMessage(it.toString()))
            },
            {
                onResult?.invoke(Result.Failed())
            }
        )
    }

    /**
     * A null enablePreCallElevators skips the second request.
     */
    data class Input(
        val userId: Long,
        val fullName: String,
        val buildingId: Long?,
        val locationId: Long?,
        val enablePreCallElevators: Boolean?
    )

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : 
            Result()

        data class Failed(val nothing: Nothing? = null) : 
            Result()

        data class ErrorMessage(val errorMessage: String) : 
            Result()

        data class InvalidName(val nothing: Nothing? = null) : 
            Result()

        data class EmptyName(val nothing: Nothing? = null) : 
            Result()
    }
}
