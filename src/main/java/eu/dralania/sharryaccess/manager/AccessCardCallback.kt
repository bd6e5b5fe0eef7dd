/*
 * Receives the result of a card lookup: a card, no card, or a connection failure whose error code
 * is optional and defaults to null.
 */
package eu.dralania.sharryaccess.manager

import eu.dralania.sharryaccess.domain.entity.AccessCard

interface AccessCardCallback {
    fun onCardReceived(accessCard: AccessCard)
    fun onNoCardReceived()
    fun onConnectionError(errorCode: Int? = null)
}
