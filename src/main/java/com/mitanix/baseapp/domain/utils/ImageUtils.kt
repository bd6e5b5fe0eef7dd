/*
 * Helpers for fetching, showing and transforming images, and for reading screen dimensions.
 * loadImage is the main path. It checks the context with isValidGlideContext and takes the display
 * width from getDisplayWidth. It builds the thumbnail URL with replaceThumbnailPatternParameters,
 * then shows or hides a separate placeholder view. Last, it hands the request to Glide, attaching
 * imageLoadedListener only when a callback is given. The only outside state read is the blurry
 * splash bitmap on BaseApp.instance, used as the Glide error image.
 */
package com.mitanix.baseapp.domain.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.windowManager

/**
 * Width over height of a 16:9 frame, about 1.778.
 */
const val ASPECT_RATIO_16_9 = 16f/9f

/**
 * Blocking network read, so it must run off the main thread. Returns null when the stream is not a
 * decodable image or an IOException occurs. A null or malformed URL throws MalformedURLException,
 * which is an IOException, so it also yields null.
 */
@WorkerThread
fun downloadBitmap(imageUrl: String?): Bitmap? {
    var input: InputStream? = null
    var bitmap: Bitmap? = null
    var connection: HttpURLConnection? = null
    try {
        val url = URL(imageUrl)
        connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        input = connection.inputStream
        bitmap = BitmapFactory.decodeStream(input)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // A failure while closing is only printed, so an already decoded bitmap is still returned;
        // the connection is released after the stream.
        try { input?.close() } catch (e: IOException) { e.printStackTrace() }
        connection?.disconnect()
    }
    return bitmap
}

/**
 * Cross-fades to a new bitmap. The old image fades out fully, and only then is the bitmap swapped
 * in and faded in.
 */
fun ImageView.imageAnimationChange(newImage: Bitmap) {
    val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)

    fadeOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // Animation started
        }
        override fun onAnimationRepeat(animation: Animation?) {
            // Animation repeated
        }
        // The swap waits for fade-out to end so the old image stays visible while it fades.
        override fun onAnimationEnd(animation: Animation?) {
            this@imageAnimationChange.setImageBitmap(newImage)
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
            })
            this@imageAnimationChange.startAnimation(fadeIn)
        }
    })

    this.startAnimation(fadeOut)
}

@SuppressLint("CheckResult")
fun ImageView.loadImage(
    thumbnailPattern: String? = null,
    mode: ImageCropModes = ImageCropModes.RESIZE,
    widthDiv: Float = 1f,
    heightDiv: Float = 1f,
    placeholderIcon: Pair<ImagePlaceholderType, ImageView?>? = Pair(ImagePlaceholderType.OTHER, null),
    circleShape: Boolean = false,
    onImageLoaded: (() -> Unit)? = null
) {
    // Skips the load for a destroyed or finishing Activity, which Glide refuses to load into.
    if (!this.context.isValidGlideContext()) return

    // Display width is the base for the thumbnail size
    val width = getDisplayWidth(this.context)

    // Calculate the thumbnail URL based on the provided thumbnailPattern, width, and height.
    val thumbnailUrl = replaceThumbnailPatternParameters(width, thumbnailPattern, mode, widthDiv, heightDiv)

    // The URL is null only when thumbnailPattern is null. The placeholder view then shows the
    // drawable of its type, and the Glide request below still runs with the null URL.
    if (thumbnailUrl == null) {
        // Show placeholder icon
        placeholderIcon?.let { placeholder ->
            placeholder.second?.apply {
                setVisible()
                setImageResource(placeholder.first.drawableResId)
            }
        }
        // Only USER and PHOTO placeholders also get a background colour.
        if (placeholderIcon?.first in listOf(ImagePlaceholderType.USER, ImagePlaceholderType.PHOTO)) {
            placeholderIcon?.second?.apply {
                setBackgroundColorResource(R.color.color_primary_4)
            }
        }
    } else {
        // Hide placeholder icon
        placeholderIcon?.second?.setGone()
    }

    var glide = Glide.with(this.context)
        .load(thumbnailUrl)
        .transition(DrawableTransitionOptions.withCrossFade())

    // Show blurry image as error placeholder
    val requestOptions = (if (circleShape) RequestOptions.circleCropTransform() else RequestOptions())
        .placeholder(ContextCompat.getDrawable(this@loadImage.context, R.color.color_transparent))
        .error(BaseApp.instance.blurrySplashBitmap)

    // The listener is attached only when onImageLoaded is given, and it fires on both success and
    // failure.
    glide.apply(requestOptions)
        .listener(if (onImageLoaded != null) imageLoadedListener(onImageLoaded) else null)
        .into(this)

}

/**
 * Fills the first "<mode>", "<width>" and "<height>" tokens. Both sizes derive from the display
 * width: with width 1080, widthDiv 2 and heightDiv 1, "<width>" becomes "540" and "<height>"
 * "1080". Later duplicate tokens stay untouched, and a null pattern returns null.
 */
fun replaceThumbnailPatternParameters(currentDisplayWidth: Int, thumbnailPattern: String?, mode: ImageCropModes = ImageCropModes.RESIZE, widthDiv: Float = 1f, heightDiv: Float = 1f): String? {
    return thumbnailPattern?.replaceFirst("<mode>", mode.modeName)
        ?.replaceFirst("<width>", (currentDisplayWidth / widthDiv).toInt().toString())
        ?.replaceFirst("<height>", (currentDisplayWidth / heightDiv).toInt().toString())
}

/**
 * With a rotation matrix, createBitmap sizes the result to the rotated bounds, so 90 degrees on a
 * 200x100 bitmap gives 100x200; true enables filtering.
 */
fun Bitmap.rotateBitmap(degree: Int): Bitmap {
    // Initialize a new matrix
    val matrix = Matrix()
    // Rotate the bitmap
    matrix.postRotate(degree.toFloat())
    // Create the rotated bitmap
    val scaledBitmap = Bitmap.createBitmap(
        this,
        0,
        0,
        width,
        height,
        matrix,
        true
    )
    return scaledBitmap
}

/**
 * Both callbacks return false, so Glide still sets the loaded or error drawable on the target
 * itself; the callback's result is ignored.
 */
private fun <R> imageLoadedListener(callback: (() -> R)?) = object : RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.invoke()
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Handle successful load here
        callback?.invoke()
        return false
    }
}

/**
 * Height in pixels of the default display, read from its metrics.
 */
fun getDisplayHeight(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = context.windowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Width in pixels of the default display; loadImage uses it as the base thumbnail size.
 */
fun getDisplayWidth(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = context.windowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * Top edge of the window's visible frame, which equals the status bar height when the bar is
 * shown.
 */
fun Activity.getStatusBarHeight(): Int {
    val rectangle: Rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}

/**
 * Contexts that are not Activities always pass.
 */
fun Context.isValidGlideContext(): Boolean {
    if (this is Activity) {
        return !this.isDestroyed && !this.isFinishing
    }
    return true
}
