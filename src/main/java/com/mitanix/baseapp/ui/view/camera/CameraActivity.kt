/*
 * Hosts the camera screen. On create it puts a CameraFragment into the container, telling it
 * whether the launching intent forces the front camera, and makes the close button finish the
 * screen. Volume-down presses are rebroadcast locally, and sendResult returns a photo file's URI
 * to the caller with RESULT_OK. getOutputDirectory picks the folder for photos.
 */
package com.mitanix.baseapp.ui.view.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mitanix.baseapp.R
import java.io.File

class CameraActivity : AppCompatActivity(R.layout.activity_camera) {

    private val fragmentContainer by lazy { findViewById<FrameLayout>(R.id.fragmentContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses replace rather than add, so after recreation the restored fragment is swapped out
        // instead of a second one being stacked on top.
        supportFragmentManager.beginTransaction()
            .replace(
                fragmentContainer.id,
                CameraFragment.newInstance(
                    intent.getBooleanExtra(EXTRA_FORCE_FRONT_CAMERA, false)
                ),
                "cameraFragment"
            ).commit()

        findViewById<View>(R.id.imgCloseButton).setOnClickListener { finish() }
    }

    /**
     * Only volume down is consumed by returning true, which stops the system volume change. Local
     * receivers of key_event_action get the key code.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        val action = Intent("key_event_action")
        action.putExtra("key_event_extra", keyCode)
        LocalBroadcastManager.getInstance(this).sendBroadcast(action)
        true
    } else {
        super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Apply the immersive full-screen flags after a short delay
        fragmentContainer.postDelayed({
            fragmentContainer.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }, 500L)
    }

    @UiThread
    fun sendResult(photoFile: File) {
        val intent = Intent().also {
            it.data = photoFile.toUri()
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val EXTRA_FORCE_FRONT_CAMERA = "extra_force_front_camera"

        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            // Prefers a folder named after the app in the first external media directory and
            // creates it if needed. It falls back to internal storage when no such directory
            // exists or the folder could not be made.
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() }
            }
            return if (mediaDir != null && mediaDir.exists()) mediaDir else appContext.filesDir
        }
    }
}
