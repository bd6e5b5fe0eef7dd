// Stands for Yalantis' uCrop, which no served version fits: the activity crops the source image
// file to the asked aspect ratio (its centre, as uCrop first frames it), scales it down to the
// asked maximum size and writes it to the destination file; the look options are kept on the request.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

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
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}

/**
 * Crops the source file's image into the destination file (both file Uris, read and written
 * directly) and finishes with the destination as its output.
 */
class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)?.path?.let(BitmapFactory::decodeFile)
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        if (image == null || destination?.path == null) {
            setResult(RESULT_CANCELED)
        } else {
            File(destination.path!!).outputStream().use { crop(image).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        }
        finish()
    }

    /** The image's centre at the asked aspect ratio, scaled down (never up) to fit the maximum size. */
    private fun crop(image: Bitmap): Bitmap {
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = image.width
        var height = image.height
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt() else height = (width * ratioY / ratioX).toInt()
        }
        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width).takeIf { it > 0 } ?: width
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height).takeIf { it > 0 } ?: height
        val scale = minOf(1f, maxWidth / width.toFloat(), maxHeight / height.toFloat())
        val cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        return if (scale == 1f) cropped
        else Bitmap.createScaledBitmap(cropped, maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()), true)
    }

    companion object {
        const val NONE = 0
        const val SCALE = 1
        const val ROTATE = 2
        const val ALL = 3
    }
}
