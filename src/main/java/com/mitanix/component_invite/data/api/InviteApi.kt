/*
 * Retrofit endpoints behind invitations: the current user's invitations page by page, the
 * reception list, one company setting, and create, edit, delete and resend of an invitation. The
 * four writing calls return Call<Void>, so only the HTTP status tells the caller the outcome.
 */
package com.mitanix.component_invite.data.api

import com.mitanix.component_invite.data.json.request.InvitationRequestJson
import com.mitanix.component_invite.data.json.response.GetCompanySettingsAllAsVipsResponseJson
import com.mitanix.component_invite.data.json.response.GetInvitationsResponseJson
import com.mitanix.component_invite.data.json.response.GetReceptionResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InviteApi {

    /**
     * offset is always sent, while a null limit is left out of the query.
     */
    @GET("users/me/invitations")
    fun getMyInvitationList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
    ): Call<GetInvitationsResponseJson>

    @GET("receptions")
    fun getReceptions(): Call<GetReceptionResponseJson>

    /**
     * Reads the all-as-vips setting of the company named by companyUuid in the path.
     */
    @GET("companies/{companyUuid}/settings/all-as-vips")
    fun getCompanySettingsAllAsVips(
        @Path("companyUuid") companyUuid: String,
    ): Call<GetCompanySettingsAllAsVipsResponseJson>

    @POST("invitations")
    fun createInvitation(@Body body: InvitationRequestJson): Call<Void>

    /**
     * Edit takes the same body type as create, with the invitation's id in the path.
     */
    @PUT("invitations/{invitationId}")
    fun editInvitation(@Path("invitationId") invitationId: Long, @Body body: InvitationRequestJson): Call<Void>

    @DELETE("invitations/{invitationId}")
    fun deleteInvitation(@Path("invitationId") invitationId: Long): Call<Void>

    @POST("invitations/{invitationId}/resend")
    fun resendInvitation(@Path("invitationId") invitationId: Long): Call<Void>
}
