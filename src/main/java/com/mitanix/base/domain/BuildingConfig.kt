/*
 * Keeps build and building settings in one process-wide singleton whose properties have no
 * defaults, so startup code must assign every value before anything reads it. It also derives two
 * flags from the name and family, and turns a BuildingImageType into a full asset path under
 * assetsRoot.
 */
package com.mitanix.base.domain

import kotlin.properties.Delegates
import org.joda.time.DateTime

// ktlint-disable property-naming
object BuildingConfig {

    /**
     * Each notNull delegate throws IllegalStateException when read before its first assignment,
     * and it stays writable afterward.
     */
    var appVersionName by Delegates.notNull<String>()
    var appVersion by Delegates.notNull<String>()
    var appName by Delegates.notNull<String>()
    var appBuildDate by Delegates.notNull<DateTime>()
    var currency by Delegates.notNull<String>()
    var timezone by Delegates.notNull<String>()
    var appLink by Delegates.notNull<String>()
    var dralaniaWebUrl by Delegates.notNull<String>()
    var invitationEmail by Delegates.notNull<String>()
    var buildingName by Delegates.notNull<String>()
    var longBuildingName by Delegates.notNull<String>()
    var buildingGpsLat by Delegates.notNull<Double>()
    var buildingGpsLng by Delegates.notNull<Double>()
    var appFamily by Delegates.notNull<AppFamily>()
    var supportedLanguages by Delegates.notNull<List<String>>()
    var assetsRoot by Delegates.notNull<String>()
    var appDistribution by Delegates.notNull<String>()
    var environment by Delegates.notNull<Environment>()
    var isSampleApp by Delegates.notNull<Boolean>()

    /**
     * These flags do not default to false: reading one before it is set throws.
     */
    var accessFeatureAvailable by Delegates.notNull<Boolean>()
    var elevatorsFeatureAvailable by Delegates.notNull<Boolean>()
    var guestbookFeatureAvailable by Delegates.notNull<Boolean>()

    var dashboardHome by Delegates.notNull<Boolean>()
    var dashboardAmenities by Delegates.notNull<Boolean>()
    var dashboardAbout by Delegates.notNull<Boolean>()
    var dashboardProfile by Delegates.notNull<Boolean>()
    var dashboardCentralButton by Delegates.notNull<Boolean>()

    enum class Environment {
        DEV, STAGE, PROD
    }

    /**
     * Each url is a relative path that getBuildingImageUrl appends to assetsRoot.
     */
    enum class BuildingImageType(val url: String) {
        DASHBOARD("Android/BuildingImage/dashboard@3x.png"),
        BUILDING_ABOUT("Android/BuildingImage/about@3x.png"),
        PROPERTY_OWNER_LOGO("Android/PropertyOwnerLogo/PropertyOwnerLogo@3x.png"),
        BUILDING_LOGO_ABOUT("Android/buildingLogoAbout/buildingLogoAbout@3x.png"),
        GALLERY("Android/GalleryImage/gallery@3x.png")
    }

    /**
     * This is an exact, case-sensitive match, and it throws if appName has not been assigned yet.
     */
    val isOneVanderbilt: Boolean get() = appName == "onevanderbilt"

    /**
     * This throws if appFamily has not been assigned yet.
     */
    val isSlGreenAppFamily: Boolean get() {
        return appFamily == AppFamily.SLG
    }

    fun getBuildingImageUrl(buildingImageType: BuildingImageType): String {
        return "$assetsRoot/${buildingImageType.url}"
    }
}
// ktlint-enable property-naming
