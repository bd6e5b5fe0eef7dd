/*
 * Declares the Retrofit endpoints for email login, holder login and holder update; each one takes
 * caller-built headers, so authorization comes from AuthCallHelper.
 */
package app.network.api;

import app.network.api.model.HolderUpdateResponse;
import app.network.api.model.LoginResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserApi {

    @POST("/login")
    Call<LoginResponse> login(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/holder/login")
    Call<LoginResponse> loginHolder(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @PUT("/holder")
    Call<HolderUpdateResponse> updateHolder(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);
}
