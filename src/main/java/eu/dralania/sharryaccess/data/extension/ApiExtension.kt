/*
 * Runs a Retrofit call on the calling thread and sends the outcome to exactly one callback: the
 * response with its round-trip time, a parsed ApiError for non-2xx codes, or onNoNetwork for any
 * thrown exception.
 */
package eu.dralania.sharryaccess.data.extension

import com.mitanix.base.domain.ApiError
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.Response
import java.net.UnknownHostException

fun <T> Call<T>.execute(onSuccess: (Response<T>, Long) -> Unit,
                        onFail: (ApiError) -> Unit,
                        onNoNetwork: () -> Unit) {
    try {

        val response = execute()

        if (response.isSuccessful) {
            // Milliseconds between sending and receiving; for example, sent at 1000 and received
            // at 1250 gives 250.
            val timeDelta = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            onSuccess.invoke(response, timeDelta)
        } else {
            onFail.invoke(response.parseApiError())
        }

    } catch (e: UnknownHostException) {
        e.printStackTrace()
        onNoNetwork.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
        onNoNetwork.invoke()
    }
}

private fun <T> Response<T>.parseApiError(): ApiError {
    // When there is no error body, the default error is returned without the HTTP code being set.
    errorBody()?.let {
        val adapter = Moshi.Builder().build().adapter(ApiError::class.java)
        return (adapter.fromJson(it.string()) ?: ApiError.getDefault())
                .apply { this.httpResponseCode = code() }
    }
    return ApiError.getDefault()
}
