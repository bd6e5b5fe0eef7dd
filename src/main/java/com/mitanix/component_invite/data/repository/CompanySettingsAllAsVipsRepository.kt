/*
 * Loads one company's all-as-VIPs setting for the given companyUuid through the injected InviteApi
 * and turns the returned JSON into a domain entity with CompanySettingsAllAsVipsMapper.
 */
package com.mitanix.component_invite.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.mitanix.component_invite.data.mapper.CompanySettingsAllAsVipsMapper
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CompanySettingsAllAsVipsRepository(private val companyUuid: String,) : BaseFetchMemoryRepository<CompanySettingsAllAsVips, CompanySettingsAllAsVipsJson>(CompanySettingsAllAsVipsMapper), KoinComponent {

    private val inviteApi: InviteApi by inject()

    /**
     * result is read as soon as the fetch call returns, so only a callback run before that point
     * is reflected. The method returns null if the callback has not run by then or if the response
     * has no company_setting.
     */
    override fun fetch(): CompanySettingsAllAsVips? {
        var result: CompanySettingsAllAsVips? = null
        inviteApi.getCompanySettingsAllAsVips(companyUuid).fetch { json ->
            result = json.company_setting?.let { fromJson(it) }
        }
        return result
    }
}
