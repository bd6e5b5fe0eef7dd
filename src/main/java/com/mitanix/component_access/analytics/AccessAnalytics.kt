/*
 * Groups the fixed strings for access analytics into nested objects, one per kind: the event name,
 * screen names, action names, and the allowed values for open mode, interaction, location
 * permission, location result, door-opening result, Bluetooth status, error reason and card
 * change. Every member is a const val, so its string is inlined at compile time into the code that
 * reads it, and no state exists at runtime. Nothing here records or sends anything; callers pick
 * one constant from each group they need.
 */
package com.mitanix.component_access.analytics

object AccessAnalytics {

    object Event {
        const val ACCESS_EVENTS = "AccessEvents"
    }

    /**
     * The screen names share the Generating_tutorial_ prefix and differ only in their last word,
     * one for each tutorial step.
     */
    object Screen{
        const val SCREEN_GENERATING_TUTORIAL_INITIAL = "Generating_tutorial_initial"
        const val SCREEN_GENERATING_TUTORIAL_PERMISSIONS = "Generating_tutorial_permissions"
        const val SCREEN_GENERATING_TUTORIAL_OPEN = "Generating_tutorial_open"
        const val SCREEN_GENERATING_TUTORIAL_SALTO = "Generating_tutorial_salto"
        const val SCREEN_GENERATING_TUTORIAL_GENERATED = "Generating_tutorial_generated"
        const val SCREEN_GENERATING_TUTORIAL_BACKGROUND = "Generating_tutorial_background"
        const val SCREEN_GENERATING_TUTORIAL_TIME = "Generating_tutorial_time"

    }

    object Action{
        const val ACTION_DOOR_OPENNING = "DoorOpenning"
        const val ACTION_ISSUE_CARD = "IssueCard"
        const val ACTION_BLUETOOTH_STATE_CHANGE = "BluetoothStateChange"
        const val ACTION_CARD_CHANGE = "CardChange"
        const val ACTION_LOCATION_REQUEST = "LocationRequest"
        const val ACTION_ERROR_CALLBACK = "ErrorCallback"
    }

    object OpenMode {
        const val OPEN_MODE_BUTTON = "button"
        const val OPEN_MODE_FOREGROUND = "foreground"
        const val OPEN_MODE_BACKGROUND = "background"
    }

    object OpenInteraction {
        const val OPEN_INTERACTION_TAP = "tap"
        const val OPEN_INTERACTION_TWIST_AND_GO = "twistAndGo"
        const val OPEN_INTERACTION_SEAMLESS = "seamless"
        const val OPEN_INTERACTION_ENHANCED_TAP = "enhancedTap"
        const val OPEN_INTERACTION_APPLICATION_SPECIFIC = "applicationSpecific"
        const val OPEN_INTERACTION_UNKNOWN = "unknown"
    }

    /**
     * Values are unique only within their own group: "unknown" also appears in OpenInteraction and
     * "off" in BluetoothStatus, so a receiver can tell them apart only by the field that carries
     * them.
     */
    object OpenLocationPermission{
        const val OPEN_LOCATION_PERMISSION_ALWAYS = "always"
        const val OPEN_LOCATION_PERMISSION_WHEN_IN_USE = "whenInUse"
        const val OPEN_LOCATION_PERMISSION_OFF = "off"
        const val OPEN_LOCATION_PERMISSION_UNAPPROVED = "unapproved"
        const val OPEN_LOCATION_PERMISSION_UNKNOWN = "unknown"
    }

    object LocationResult{
        const val LOCATION_RESULT_APPROVED = "approved"
        const val LOCATION_RESULT_DECLINED = "declined"
        const val LOCATION_RESULT_APPROVED_WHILE_FOREGROUND = "approvedWhileForeground"
    }

    object OpenningResult {
        const val OPENNING_RESULT_SUCCESS = "success"
        const val OPENNING_RESULT_ERROR = "error"
    }

    /**
     * OpenningErrorReason holds a single constant, and so does Card below, rather than a set of
     * alternatives like the neighbouring groups.
     */
    object OpenningErrorReason {
        const val OPENNING_ERROR_REASON = "code"
    }
    object BluetoothStatus {
        const val BLUETOOTH_STATUS_ON = "on"
        const val BLUETOOTH_STATUS_OFF = "off"
    }

    object ErrorReason{
        const val ERROR_REASON_NETWORK_ERROR = "networkError"
    }
    object Card{
        const val CARD = "cardNumber"
    }
    object CardChange{
        const val CARD_CHANGE_REMOVED = "removed"
        const val CARD_CHANGE_DOWNLOADED = "downloaded"
    }
}
