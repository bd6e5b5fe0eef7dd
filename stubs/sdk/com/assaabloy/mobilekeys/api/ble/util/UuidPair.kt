// Stands for ASSA ABLOY's mobile-keys SDK type com.assaabloy.mobilekeys.api.ble.util.UuidPair (no registry serves it); only named as a type.
package com.assaabloy.mobilekeys.api.ble.util

class UuidPair
