// Stands for Yalantis' uCrop, which no served version fits: the activity hands the source image
// on to the destination uncropped, and the options it is given are kept on the request.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private val extras = Bundle()

    fun withAspectRatio(x: Float, y: Float) = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int) = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.bundle) }

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment) {
        val intent = Intent(context, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
            .putExtras(extras)
        fragment.startActivityForResult(intent, REQUEST_CROP)
    }

    class Options {
        val bundle = Bundle()

        fun setAllowedGestures(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) =
            bundle.putIntArray("AllowedGestures", intArrayOf(tabScale, tabRotate, tabAspectRatio))
        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean("HideBottomControls", hide)
        fun setStatusBarColor(color: Int) = bundle.putInt("StatusBarColor", color)
        fun setToolbarWidgetColor(color: Int) = bundle.putInt("ToolbarWidgetColor", color)
        fun setToolbarTitle(title: String?) = bundle.putString("ToolbarTitle", title)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        private const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        private const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        private const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}

/**
 * Copies the source image to the destination and finishes with the destination as its output.
 */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        if (source == null || destination == null) {
            setResult(RESULT_CANCELED)
        } else {
            contentResolver.openInputStream(source)?.use { input ->
                contentResolver.openOutputStream(destination)?.use { input.copyTo(it) }
            }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        }
        finish()
    }

    companion object {
        const val NONE = 0
        const val SCALE = 1
        const val ROTATE = 2
        const val ALL = 3
    }
}
