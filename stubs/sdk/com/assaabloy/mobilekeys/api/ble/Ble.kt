// Stands for the BLE part of ASSA ABLOY's mobile-keys SDK (com.assaabloy.mobilekeys.api.ble), which
// no registry serves: the scan service, BLE support checks (answered from the device), and the
// reader, which keeps the times it was seen while scanning.
package com.assaabloy.mobilekeys.api.ble

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder

open class BleScanService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}


enum class BluetoothMode

open class OpeningTriggerAction

enum class OpeningType { PROXIMITY }

class ScanConfiguration

class Reader(val optionalScanResponseData: ByteArray?) {
    private val history = mutableListOf<Long>()

    @Synchronized
    fun scanHistory(): Collection<Long> = history.toList()

    @Synchronized
    fun seen(time: Long) {
        history += time
    }
}
