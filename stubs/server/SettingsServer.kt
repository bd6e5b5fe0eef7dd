// Stands for the building REST API's settings: the building's general data, the app's minimal
// version and the modules switched on for it, as the building's administrator sets them (the test
// arranging the run changes `modules`). Served to anyone, signed in or not.
package stubs.server

import java.util.concurrent.ConcurrentHashMap

object SettingsServer {

    val general: MutableMap<String, Any?> = ConcurrentHashMap(mapOf(
        "app_family" to "SLG", "app_tagline" to "Your building in your pocket",
        "complex_address" to "1 Main Square", "complex_contact_phone" to "+420 222 100 100",
        "developer_name" to "Building services", "gdpr_anonymization" to false
    ))

    var minimalAndroidVersion = "1.0.0"

    /** Module key to its settings object; `tutorial` maps feature names to whether their page shows. */
    val modules: MutableMap<String, Any> = ConcurrentHashMap(mapOf(
        "access" to mapOf("enabled" to true, "acs_photo_enabled" to false, "lock_code" to "3", "cards_provider" to "HID"),
        "events" to mapOf("enabled" to true),
        "facility_reports" to mapOf("enabled" to true),
        "forums_and_market" to mapOf("enabled" to true),
        "guestbook" to mapOf("enabled" to true),
        "news" to mapOf("enabled" to true),
        "parking" to mapOf("enabled" to true, "guest_invitation" to true, "reservation_days_ahead" to 7),
        "reservations" to mapOf("enabled" to true),
        "special_offers" to mapOf("enabled" to true),
        "transport" to mapOf("enabled" to true),
        "tutorial" to mapOf("access" to true, "reservations" to true, "guestbook" to true, "events" to false)
    ))

    fun register(router: Router) {
        router.route("GET", "settings") {
            Response(200, mapOf("data" to mapOf(
                "general" to general,
                "app" to mapOf("minimal_android_version" to minimalAndroidVersion),
                "modules" to modules
            )))
        }
    }
}
