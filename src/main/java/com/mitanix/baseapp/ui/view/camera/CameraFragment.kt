/*
 * The view is built in code: a TextureView fills the fragment, with a shutter button over its
 * bottom centre. Camera setup waits on the ProcessCameraProvider future, then binds a preview and
 * an ImageCapture use case to the view's lifecycle. imageCapture is null before that binding and
 * after the view is destroyed, and takePhoto does nothing while it is null. The volume receiver is
 * registered for exactly as long as the view exists.
 */
package com.mitanix.baseapp.ui.view.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.common.util.concurrent.ListenableFuture
import com.mitanix.baseapp.R
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * The in-app camera: a preview of the back camera (the front one when forced) and a shutter
 * button. The volume-down key, forwarded by CameraActivity, also takes the photo. The photo is
 * saved in CameraActivity's output directory and handed back through CameraActivity.sendResult.
 */
class CameraFragment : Fragment() {

    /**
     * This is lazy, so arguments are read on first use. requireArguments throws if the fragment
     * was not created through newInstance.
     */
    private val forceFrontCamera by lazy { requireArguments().getBoolean(ARG_FORCE_FRONT_CAMERA) }

    private var imageCapture: ImageCapture? = null

    private lateinit var previewView: TextureView

    /**
     * Listens for the local action key_event_action. Only the volume-down code in key_event_extra
     * takes a photo; the default 0 never equals it.
     */
    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("key_event_extra", 0) == KeyEvent.KEYCODE_VOLUME_DOWN) takePhoto()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        previewView = TextureView(requireContext())
        val shutter = ImageButton(requireContext()).apply {
            setImageResource(R.drawable.ic_done)
            setOnClickListener { takePhoto() }
        }
        return FrameLayout(requireContext()).apply {
            // The preview is added first, so the shutter draws on top of it.
            addView(previewView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(shutter, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(volumeDownReceiver, IntentFilter("key_event_action"))
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindCamera can touch views and the view
        // lifecycle owner.
        providerFuture.addListener({ bindCamera(providerFuture) }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(volumeDownReceiver)
        // Clearing it turns a late shutter or volume press into a no-op once the view is gone.
        imageCapture = null
        super.onDestroyView()
    }

    /** A device without a usable camera leaves the preview empty and the shutter without effect. */
    private fun bindCamera(providerFuture: ListenableFuture<ProcessCameraProvider>) {
        val provider = try {
            // get() returns at once because the listener runs only after the future completes. A
            // failed provider leaves imageCapture null.
            providerFuture.get()
        } catch (e: ExecutionException) {
            return
        }
        val selector = if (forceFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // The view may be gone by the time the future completes, and viewLifecycleOwner would
        // throw then.
        if (view == null || !provider.hasCamera(selector)) return
        val preview = Preview.Builder().build()
        // Each surface request gets a Surface over the TextureView's texture, sized to the
        // requested resolution. If the texture isn't ready yet, the request is declined.
        preview.setSurfaceProvider { request ->
            val texture = previewView.surfaceTexture
            if (texture == null) {
                request.willNotProvideSurface()
                return@setSurfaceProvider
            }
            texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
            val surface = Surface(texture)
            // The Surface is released once CameraX has finished with it.
            request.provideSurface(surface, ContextCompat.getMainExecutor(requireContext())) { surface.release() }
        }
        val capture = ImageCapture.Builder().build()
        // The provider is process-wide, so unbindAll clears every use case bound to it before
        // these two are bound.
        provider.unbindAll()
        // Binding to viewLifecycleOwner closes the camera together with the view.
        provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
        imageCapture = capture
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // The file name is the capture time in milliseconds plus .jpg.
        val photoFile = File(CameraActivity.getOutputDirectory(requireContext()), "${System.currentTimeMillis()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(photoFile).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // Runs on the main executor; the file is handed back only when the host activity
                // is a CameraActivity.
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    (activity as? CameraActivity)?.sendResult(photoFile)
                }

                override fun onError(exception: ImageCaptureException) {
                    // The camera stays open for another try.
                }
            }
        )
    }

    companion object {
        private const val ARG_FORCE_FRONT_CAMERA = "forceFrontCamera"

        /**
         * The flag travels in the arguments, so it survives re-creation of the fragment.
         */
        fun newInstance(forceFrontCamera: Boolean) = CameraFragment().apply {
            arguments = bundleOf(ARG_FORCE_FRONT_CAMERA to forceFrontCamera)
        }
    }
}
