/*
 * Opens the base screens under Robolectric. The first test opens the camera activity with its
 * fragment and close button. The second shows the internet error dialog and a dialog built by
 * createDialog on a plain AppCompatActivity. Each activity gets Theme_Swp before setup runs. Two
 * private helpers walk a view tree to find a TextView, or a MaterialButton, by its exact text.
 */
package com.mitanix.baseapp.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.android.material.button.MaterialButton
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.camera.CameraActivity
import com.mitanix.baseapp.ui.view.camera.CameraFragment
import com.mitanix.baseapp.ui.view.view.InternetConnectionErrorDialogFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCameraOpensWithItsLayoutAndTheCloseButtonFinishesIt() {
        // What App (a CameraXConfig.Provider) gives CameraX on a device.
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        // The activity is built but not yet created, so the theme can be set on the instance
        // before setup runs onCreate.
        val controller = Robolectric.buildActivity(CameraActivity::class.java)
        controller.get().setTheme(R.style.Theme_Swp)
        val activity = controller.setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("cameraFragment") is CameraFragment)
        activity.findViewById<View>(R.id.imgCloseButton).performClick()
        // isFinishing turns true once finish has been called, so this shows that the close
        // button's click finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBaseDialogsOpenWithTheirLayouts() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Swp)
        val activity = controller.setup().get()

        val errorDialog = InternetConnectionErrorDialogFragment()
        errorDialog.show(activity.supportFragmentManager, InternetConnectionErrorDialogFragment.INTERNET_CONNECTION_ERROR_DIALOG_TAG)
        // The dialog fragment's view appears only after show has been processed, so binding is
        // read once view is non-null.
        BaseAppTestModule.settle { errorDialog.view != null }
        assertEquals(activity.getString(R.string.global_action_retry), errorDialog.binding.btnTryItAgain.text.toString())

        var okClicked = false
        // The positive button is a Triple of label, icon and click handler. The handler sets
        // okClicked and dismisses the dialog it receives, which the last two assertions check.
        activity.createDialog(
            "Time", "Pick a time", true,
            positiveButton = Triple("OK", R.drawable.ic_done) { dialog -> okClicked = true; dialog?.dismiss() }
        ).show()
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // one from createDialog.
        val shown = ShadowDialog.getLatestDialog()
        assertEquals("Pick a time", (shown.findViewById<View>(android.R.id.content) as android.view.ViewGroup).findText("Pick a time")?.text)
        // The search starts from the decor view. The !! makes the test fail with an exception if
        // no MaterialButton shows "OK".
        shown.window!!.decorView.findButton("OK")!!.performClick()
        assertTrue(okClicked)
        assertTrue(!shown.isShowing)
    }

    /**
     * Depth-first search. It returns this view if it is a TextView whose text equals the given
     * text, or else the first match among a ViewGroup's children in index order. A non-matching
     * view that is not a ViewGroup yields null.
     */
    private fun View.findText(text: String): TextView? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findText(text) } }

    /**
     * Returns null when nothing matches, and also when the first match is a TextView that is not a
     * MaterialButton.
     */
    private fun View.findButton(text: String): MaterialButton? = findText(text) as? MaterialButton
}
