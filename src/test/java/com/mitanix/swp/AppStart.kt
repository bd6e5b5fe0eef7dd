package com.mitanix.swp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.swp.device.App
import com.mitanix.swp.ui.activity.AppActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * The README's start: stubs/server on swp.server.url, then the app as Android launches it (the
 * manifest's App, its launcher AppActivity), left on its first screen, whose texts are printed and
 * whose picture goes to target/app-start.png. Run by name only (-Dtest=AppStart).
 */
@RunWith(AppTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        StubServer.start()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // A null currentDestination also satisfies the condition, since null is not equal to
        // navDashboard's id.
        settle { activity.swpNavController().currentDestination?.id != R.id.navDashboard }

        val root = activity.window.decorView
        println("First screen: " + (activity.swpNavController().currentDestination as? FragmentNavigator.Destination)?.className)
        texts(root).forEach { println("  $it") }
        // Bitmap.createBitmap rejects a zero width or height, and an unmeasured decor view has
        // size 0. Each side is therefore raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality argument
        // of 100 has no effect.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/app-start.png")
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE removes its whole subtree from the
     * result.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Button and EditText are TextView subclasses, so their texts count too. Null or blank
        // texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
