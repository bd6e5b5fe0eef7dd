/*
 * Reports a virtual card number lookup: the number, none stored on the server, or a connection
 * error.
 */
package eu.dralania.sharryaccess.manager

interface VirtualCardNumberCallback {
    fun onCardNumberReceived(cardNumber: String)
    fun onNoCardNumberOnServer()
    fun onConnectionError()
}
