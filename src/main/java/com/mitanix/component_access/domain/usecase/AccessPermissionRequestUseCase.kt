/*
 * Sends an access request for one user uuid through AccessApi and turns the outcome into a Result
 * for an optional callback. A successful response carrying a user is mapped, saved as the
 * signed-in user and returned as Success. An error sends ERROR_NETWORK analytics and passes the
 * ApiError on, and the third execute handler yields ConnectionFailed.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.AccessApi
import org.koin.core.component.inject

/**
 * UseCase for sending an access request for a user and saving the returned user.
 */
class AccessPermissionRequestUseCase : BaseSwpSingleUseCase<AccessPermissionRequestUseCase.Input, AccessPermissionRequestUseCase.Result>() {
  data class Input(val userUuid: String)

  override val analyticsEventName: String? = null
  override var analyticsActionName: String? = null

  override val body: (Input, ((Result) -> (Unit))?) -> Unit = { input, callback ->
    accessApi.sendAccessRequest(input.userUuid).execute({ response ->
      sendAnalytics(ActionResultType.SUCCESS)
      // A successful response with a null body or user still records SUCCESS analytics, yet the
      // callback receives ConnectionFailed.
      response.body()?.user?.let { userJson ->
        val user = UserMapper.fromJson(userJson)
        // The user is saved before the callback runs, so the caller sees the repository already
        // updated.
        signedInUserRepository.save(user)
        callback?.invoke(Result.Success(user))
      } ?: callback?.invoke(Result.ConnectionFailed())
    }, { error ->
      sendAnalytics(ActionResultType.ERROR_NETWORK)
      callback?.invoke(Result.Error(error))
    }, {
      callback?.invoke(Result.ConnectionFailed())
    })
  }

  /**
   * Koin resolves these lazily, on first use inside body.
   */
  private val accessApi by inject<AccessApi>()
  private val signedInUserRepository by inject<SignedInUserRepository>()

  sealed class Result {
    data class Success(val user: User) : Result()
    // The parameter can only hold null, so every ConnectionFailed equals every other.
    data class ConnectionFailed(val nothing: Nothing? = null) : Result()
    data class Error(val apiError: ApiError) : Result()
  }
}
