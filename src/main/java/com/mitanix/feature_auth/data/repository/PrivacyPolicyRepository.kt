/*
 * Loads the privacy policy for one company and floor from the auth API, maps it with
 * AgreementMapper and reports the outcome through networkError. fetch calls the API through the
 * execute extension with three callbacks and returns the mapped Agreement to the base repository.
 */
package com.mitanix.feature_auth.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.mitanix.feature_auth.data.json.response.ShowAgreementResponseJson
import com.mitanix.feature_auth.data.mapper.AgreementMapper
import com.mitanix.feature_auth.domain.entity.Agreement
import org.koin.core.component.inject
import retrofit2.Response

class PrivacyPolicyRepository(private val companyId: Long, private val floorId: Long) :
    BaseFetchMemoryRepository<Agreement, AgreementJson>(AgreementMapper) {
    private val authApi: AuthApi by inject()
    /**
     * Posts false once an agreement was mapped, and true for an empty body, a missing agreement or
     * either failure callback; it stays unset until a callback runs.
     */
    val networkError = MutableLiveData<Boolean>()

    override fun fetch(): Agreement? {
        // Remains null unless the success callback finds an agreement, so null is what fetch
        // returns on any failure.
        var result: Agreement? = null
        authApi().showPrivacyPolicy(companyId, floorId).execute(
            { response: Response<ShowAgreementResponseJson> ->
                response.body()?.agreement?.let {
                    result = AgreementMapper.fromJson(it)
                    networkError.postValue(false)
                }
                    ?: networkError.postValue(true)
            },
            { networkError.postValue(true) },
            { networkError.postValue(true) })

        return result
    }

    private fun authApi() = authApi
}
