/*
 * Builds a Retrofit call carrying a bearer header when a user is logged in, and reduces its
 * outcome to one result callback that receives either the response body or null.
 */
package app.network.api;

import com.supremainc.android.libsupremaac.SupremaAc;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthCallHelper<T> {

    public interface CallProvider<T> {
        Call<T> createCall(Map<String, String> headers);
        void onResult(T result);
    }

    /**
     * Returns an empty map when there is no view model, the user is logged out or the token is
     * null or empty.
     */
    public final Map<String, String> getAuthHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (SupremaAc.getInstance().getUserViewModel() != null
                && !SupremaAc.getInstance().getUserViewModel().isLoggedOut()) {
            String token = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
            if (token != null && !token.isEmpty()) {
                headers.put("Authorization", " Bearer " + token);
            }
        }
        return headers;
    }

    /**
     * Retrofit gives a null body for non-success HTTP status codes, so HTTP errors and network
     * failures both reach onResult as null.
     */
    public void enqueueWithAuth(CallProvider<T> provider) {
        provider.createCall(getAuthHeaders()).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (body != null) {
                    provider.onResult(body);
                } else {
                    provider.onResult(null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                provider.onResult(null);
            }
        });
    }
}
