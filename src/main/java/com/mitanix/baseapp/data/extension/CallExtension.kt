package com.mitanix.baseapp.data.extension

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.squareup.moshi.Moshi
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Response

/**
 * Runs the call on the calling thread, which must not be the main thread, and hands the body of a
 * successful response to [responseCallback]. A failed call leaves it uncalled.
 * With [paramUserUuid] set, the result is dropped when that user is no longer the signed-in one.
 */
fun <T> Call<T>.fetch(paramUserUuid: String? = null, responseCallback: (T) -> Unit) =
    execute({ response -> response.body()?.let(responseCallback) }, {}, {}, paramUserUuid)

/**
 * Runs the call on the calling thread, which must not be the main thread. A 2xx response goes to
 * [onSuccess]; any other response to [onFailure] with the API's error body and the HTTP code; no
 * response at all (no connection) to [onConnectionFailed].
 * With [paramUserUuid] set, the result is dropped when that user is no longer the signed-in one.
 */
fun <T> Call<T>.execute(
    onSuccess: (Response<T>) -> Unit,
    onFailure: (ApiError) -> Unit,
    onConnectionFailed: (ApiError.ErrorMessage) -> Unit,
    paramUserUuid: String? = null
) {
    val response = try {
        execute()
    } catch (e: IOException) {
        onConnectionFailed(ApiError.ErrorMessage(e.message ?: e.toString()))
        return
    }
    if (paramUserUuid != null && paramUserUuid != CallDependencies.repository.signedUserUuid) return
    if (response.isSuccessful) {
        onSuccess(response)
    } else {
        onFailure(response.apiError())
    }
}

private fun Response<*>.apiError(): ApiError {
    val apiError = try {
        errorBody()?.string()?.let { CallDependencies.errorAdapter.fromJson(it) }
    } catch (e: Exception) {
        null
    } ?: ApiError.getDefault()
    return apiError.apply { httpResponseCode = code() }
}

private object CallDependencies : KoinComponent {
    // Looked up on each call: a Koin started anew (each test starts its own) brings a new repository.
    val repository: SignedInUserRepository get() = getKoin().get()
    val errorAdapter = Moshi.Builder().build().adapter(ApiError::class.java)
}
