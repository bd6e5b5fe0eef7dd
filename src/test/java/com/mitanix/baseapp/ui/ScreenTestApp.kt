package com.mitanix.baseapp.ui

import android.graphics.drawable.Drawable
import com.mitanix.base.device.BaseApp
import java.util.Locale

/** The application the screen tests run in (as App is for the app): a BaseApp in English with no tokens. */
class ScreenTestApp : BaseApp() {
    override val apiToken = ""
    override val apiSecret = ""
    override val logApiToken = ""
    override val actionServiceClass: Class<*> = ScreenTestActivity::class.java
    override val appActivityClass: Class<*> = ScreenTestActivity::class.java
    override val certificatePins = emptyList<String>()
    override val loggerDatabaseEncryptionKey = ""
    override val selectedLocale: Locale = Locale.ENGLISH
    override val blurrySplashBitmap: Drawable? = null
    override var permissionDialogAlreadyDisplayed = false
    override fun resolveSelectedLocale() = selectedLocale
}
