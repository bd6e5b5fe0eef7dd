/*
 * Abstract Application base that stores itself in a static instance when the app is created and
 * starts Stetho and Joda-Time Android support. Subclasses supply credentials, class references,
 * certificate pins, locale and splash drawable for the rest of the program.
 */
package com.mitanix.base.device

import android.app.Application
import android.graphics.drawable.Drawable
import com.facebook.stetho.Stetho
import net.danlew.android.joda.JodaTimeAndroid
import java.util.Locale

abstract class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Any read of instance before this line throws UninitializedPropertyAccessException.
        instance = this

        Stetho.initializeWithDefaults(this)
        JodaTimeAndroid.init(this)
    }

    abstract val apiToken: String
    abstract val apiSecret: String
    abstract val logApiToken: String
    abstract val actionServiceClass: Class<*>
    abstract val appActivityClass: Class<*>
    abstract val certificatePins: List<String>
    abstract val loggerDatabaseEncryptionKey: String
    abstract val selectedLocale: Locale
    abstract val blurrySplashBitmap: Drawable?
    abstract var permissionDialogAlreadyDisplayed: Boolean

    abstract fun resolveSelectedLocale(): Locale

    companion object {
        lateinit var instance: BaseApp
    }
}
