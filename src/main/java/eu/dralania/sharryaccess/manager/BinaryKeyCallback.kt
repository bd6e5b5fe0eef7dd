/*
 * Reports a binary-key fetch as a received key, no key, or an error.
 */
package eu.dralania.sharryaccess.manager

import eu.dralania.sharryaccess.data.json.response.BinaryKeyJson

interface BinaryKeyCallback {
    fun keyReceived(binaryKey: BinaryKeyJson)
    fun keyNotReceived()
    fun keyError()
}
