package com.mitanix.feature_auth.data.api

import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.request.CreateUserVerificationRequestJson
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.response.ChallengeCodeResponseJson
import com.mitanix.feature_auth.data.json.response.ResponseChallengeCodeResponseJson
import com.mitanix.feature_auth.data.json.response.ShowAgreementResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Sign-in by a code e-mailed to the user, the user's verification request, and the terms and
 * privacy policy the user accepts or rejects.
 */
interface AuthApi {

    /** Asks for a code for the e-mail; the answer tells the user's status (and companies to pick from). */
    @POST("auth/challenge-code")
    fun requestChallengeCode(@Body request: ChallengeCodeRequestJson): Call<ChallengeCodeResponseJson>

    @POST("auth/challenge-code/resend")
    fun resendChallengeCode(@Body request: ChallengeCodeRequestJson): Call<Void>

    /** Answers the code for the session's tokens and the user. */
    @POST("auth/challenge-code/response")
    fun responseChallengeCode(@Body request: ResponseChallengeCodeRequestJson): Call<ResponseChallengeCodeResponseJson>

    @POST("users/{userId}/verifications")
    fun createUserVerification(@Path("userId") userId: Long, @Body request: CreateUserVerificationRequestJson): Call<VerificationJson>

    @GET("agreements/terms-and-conditions")
    fun showTermsAndConditions(): Call<ShowAgreementResponseJson>

    @GET("agreements/privacy-policy")
    fun showPrivacyPolicy(@Query("company_id") companyId: Long, @Query("floor_id") floorId: Long): Call<ShowAgreementResponseJson>

    @POST("agreements/terms-and-conditions/accept")
    fun acceptTermsAndConditions(): Call<Void>

    @POST("agreements/terms-and-conditions/reject")
    fun rejectTermsAndConditions(): Call<Void>

    @POST("agreements/privacy-policy/accept")
    fun acceptPrivacyPolicy(): Call<Void>

    @POST("agreements/privacy-policy/reject")
    fun rejectPrivacyPolicy(): Call<Void>
}
