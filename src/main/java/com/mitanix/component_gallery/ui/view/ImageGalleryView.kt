/*
 * A FrameLayout that shows a row of gallery images in a ViewPager2 with a dots indicator, and
 * moves to the next page on a timer. Setting images starts a Glide load of the first image's
 * thumbnail into a placeholder. That load's success or failure callback posts applyImages, which
 * fills the pager adapter and decides whether the dots show. A coroutine started at construction
 * keeps advancing pages. It is cancelled on detach and on the first touch of the pager. It
 * restarts on attach only if the user never touched it.
 */
package com.mitanix.component_gallery.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.ASPECT_RATIO_16_9
import com.mitanix.baseapp.domain.utils.getDisplayWidth
import com.mitanix.baseapp.domain.utils.replaceThumbnailPatternParameters
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.component_gallery.R
import com.mitanix.component_gallery.ui.adapter.GalleryPagerAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

@SuppressLint("ClickableViewAccessibility")
class ImageGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These lazy lookups resolve only after the layout is inflated in init. The first use is in
     * initViews, which init posts after inflating.
     */
    internal val viewPager: ViewPager2 by lazy { findViewById(R.id.viewPager) }
    private val imgPlaceholder: ImageView by lazy { findViewById(R.id.imgPhoto) }
    private val dotsIndicator: SwpWormDotsIndicator by lazy { findViewById(R.id.dotsIndicator) }

    //Config
    private var dotsIndicatorVisible: Boolean = true
    /**
     * notNull throws if this is read before init assigns it from the attribute, which falls back
     * to dimen_48.
     */
    private var dotsIndicatorBottomMargin: Float by Delegates.notNull()
    /**
     * In milliseconds, as passed to delay.
     */
    private var autoSlideDelay = 5000L

    var onImageClickListener: ((Image, FragmentNavigator.Extras) -> Unit)? = null

    var images: List<Image>? = null
        set(value) {
            // The placeholder load starts before the field is stored. applyImages is reached only
            // through that load's callbacks, so a null or empty list, or a first image with no
            // thumbnailPattern, leaves the pager as it was.
            loadPlaceholder(value)
            field = value
        }

    // Keeps sliding the gallery until the user touches the pager
    private var galleryAutoSlideCoroutine = startAutoSlide()
    /**
     * Once true, onAttachedToWindow no longer restarts sliding.
     */
    private var autoSlideStoppedByUser = false

    /**
     * GlobalScope.launch with no context runs on the default dispatcher. The loop ends only
     * through cancellation, which delay observes.
     */
    private fun startAutoSlide() =
        GlobalScope.launch {
            while (true) {
                galleryAutoSlide()
            }
        }

    init {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.ImageGalleryView)
        dotsIndicatorVisible =
            ta.getBoolean(R.styleable.ImageGalleryView_dots_indicator_visible, true)
        dotsIndicatorBottomMargin = ta.getDimension(
            R.styleable.ImageGalleryView_dots_indicator_bottom_margin,
            this.context.resources.getDimension(R.dimen.dimen_48)
        )
        ta.recycle()
        val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        // With attachToRoot true, inflate returns this view, so initViews is queued on this view
        // rather than run inside the constructor.
        layoutInflater.inflate(R.layout.image_gallery_view, this, true).post(::initViews)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isActive check avoids launching a second loop when one is still running.
        if (!autoSlideStoppedByUser && !galleryAutoSlideCoroutine.isActive) galleryAutoSlideCoroutine = startAutoSlide()
    }

    override fun onDetachedFromWindow() {
        galleryAutoSlideCoroutine.cancel()
        super.onDetachedFromWindow()
    }

    private fun initViews() {
        viewPager.apply {
            // The pager stays invisible until the adapter reports that its first image has loaded.
            setInvisible()
            adapter =
                GalleryPagerAdapter(
                    type = GalleryPagerAdapter.Type.SMALL,
                    onItemClickCallback = { image, extras ->
                        onImageClickListener?.invoke(image, extras)
                    },
                    onFirstGalleryImageLoaded = {
                        setVisible()
                    }
                )
            // Returning false leaves the touch unconsumed, so swipes still reach the pager while
            // auto-slide stops for good.
            getChildAt(0).setOnTouchListener { _, _ ->
                autoSlideStoppedByUser = true
                galleryAutoSlideCoroutine.cancel()
                false
            }
        }
        dotsIndicator.apply {
            setViewPager2(viewPager)
            // This cast requires the indicator's parent in image_gallery_view to be a
            // RelativeLayout.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, this@ImageGalleryView.dotsIndicatorBottomMargin.toInt())
            }
            // The indicator stays hidden until applyImages decides from the image count.
            setGone()
        }
    }

    private suspend fun galleryAutoSlide() {
        delay(autoSlideDelay)
        // With 3 images at position 2, which is the lastIndex, the next position is 0. From 0 it
        // goes to 1. A null list or a single image never moves the pager.
        if ((images?.size ?: 0) > 1) {
            val pos = viewPager.currentItem
            val newPosition =
                if (images?.lastIndex == pos) 0
                else pos + 1
            // The loop runs off the main thread, so the page change goes through uiWork.
            uiWork {
                viewPager.setCurrentItem(newPosition)
            }
        }
    }

    private fun loadPlaceholder(imageList: List<Image>?) {
        imageList?.firstOrNull()?.thumbnailPattern?.let {
            Glide.with(context)
                .load(
                    replaceThumbnailPatternParameters(
                        getDisplayWidth(context),
                        it,
                        heightDiv = ASPECT_RATIO_16_9
                    )
                )
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed thumbnail still fills the pager. Returning false leaves failure
                        // handling to Glide.
                        postImages(imageList)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The pager is filled once the placeholder thumbnail is ready. If
                        // that load fails, onLoadFailed fills it instead. Returning false lets Glide
                        // still set the drawable into imgPlaceholder.
                        postImages(imageList)
                        return false
                    }
                })
                .into(imgPlaceholder)
        }
    }

    private fun postImages(imageList: List<Image>?) {
        // Posting defers the adapter update to the pager's message queue instead of running it
        // inside the Glide callback.
        viewPager.post {
            applyImages(imageList)
        }
    }

    /**
     * This requires initViews to have already set the GalleryPagerAdapter, or the cast fails.
     */
    private fun applyImages(imageList: List<Image>?) {
        (viewPager.adapter as GalleryPagerAdapter).let { adapter ->
            adapter.images = imageList ?: listOf()
            // The adapter's whole list is replaced, so every page is rebound.
            adapter.notifyDataSetChanged()
            dotsIndicator.apply {
                setViewPager2(viewPager)
                // Elvis binds tighter than >, so this reads as (size ?: 0) > 1. One image hides
                // the dots. Three images show them if the attribute allows.
                setVisibleOrGone(
                    imageList?.size ?: 0 > 1 && dotsIndicatorVisible
                )
            }
        }
    }
}
