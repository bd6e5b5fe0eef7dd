/*
 * Maps the modules section of the settings response into the domain entity, sending each module's
 * JSON to its own mapper and leaving absent modules as null.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsModulesJson
import com.mitanix.component_settings.domain.entity.SettingsModules

object SettingsModulesMapper :
    BaseMapper<SettingsModules, SettingsModulesJson> {

    override fun fromJson(json: SettingsModulesJson): SettingsModules =
        with(json) {
            // Events, facility reports, forums and market, news, reservations, special offers and
            // transport share BaseSettingsModuleMapper, so they carry only an enabled flag;
            // access, community, guestbook, parking and tutorial use dedicated mappers.
            SettingsModules(
                access = access?.let { AccessSettingsModuleMapper.fromJson( it )},
                community = community?.let { CommunitySettingsModuleMapper.fromJson( it )},
                events = events?.let { BaseSettingsModuleMapper.fromJson( it )},
                facilityReports = facility_reports?.let { BaseSettingsModuleMapper.fromJson( it )},
                forumsAndMarket = forums_and_market?.let { BaseSettingsModuleMapper.fromJson( it )},
                guestbook = guestbook?.let { GuestbookSettingsModuleMapper.fromJson( it )},
                news = news?.let { BaseSettingsModuleMapper.fromJson( it )},
                parking = parking?.let { ParkingSettingsModuleMapper.fromJson( it )},
                reservations = reservations?.let { BaseSettingsModuleMapper.fromJson( it )},
                specialOffers = special_offers?.let { BaseSettingsModuleMapper.fromJson( it )},
                transport = transport?.let { BaseSettingsModuleMapper.fromJson( it )},
                tutorial = tutorial?.let { TutorialSettingsModuleMapper.fromJson( it )}
            )
        }

    override fun toJson(entity: SettingsModules): SettingsModulesJson {
        throw NotImplementedError()
    }
}
