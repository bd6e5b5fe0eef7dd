// Stands for ASSA ABLOY's mobile-keys SDK reader session (com.assaabloy.mobilekeys.api.session), which
// no registry serves: while open it answers a select of the Seos applet and refuses other AIDs.
package com.assaabloy.mobilekeys.api.session

import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.util.SeosConstants

class ReaderSession internal constructor() {
    @Volatile
    var isSessionOpen = true
        private set

    fun close() {
        isSessionOpen = false
    }

    fun process(command: ApduCommand): ApduResult {
        check(isSessionOpen) { "Reader session is closed" }
        val selected = command.isSelectAid() && command.data.contentEquals(SeosConstants.getSeosAppletAid())
        return ApduResult(ByteArray(0), if (selected) StatusWord.NO_ERROR else StatusWord.FILE_NOT_FOUND)
    }
}
