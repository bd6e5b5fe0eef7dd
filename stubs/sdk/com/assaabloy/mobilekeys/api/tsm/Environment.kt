// Stands for ASSA ABLOY's mobile-keys SDK environment (com.assaabloy.mobilekeys.api.tsm.Environment), which no registry serves.
package com.assaabloy.mobilekeys.api.tsm

class Environment(private val displayName: String, private val url: String, private val publicKey: String) {
    fun displayName() = displayName
    fun url() = url
    fun publicKey() = publicKey
}
