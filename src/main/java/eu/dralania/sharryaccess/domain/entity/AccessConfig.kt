package eu.dralania.sharryaccess.domain.entity

/**
 * What DralaniaAccess.init was given for the providers and the vendor SDKs.
 */
data class AccessConfig(
    val cardProviders: List<CardProvider>,
    val isBluetoothAccessEnabled: Boolean,
    val accessLockServiceCodes: List<Int>,
    val buildingName: String,
    val versionName: String,
    val versionCode: Int,
)
