/*
 * Retrofit API that fetches one company's detail, with companyId placed into the path.
 */
package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.response.GetCompanyDetailResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CompanyApi {

    @GET("companies/{companyId}")
    fun getCompanyDetail(@Path("companyId") companyId: Long): Call<GetCompanyDetailResponseJson>
}
