/*
 * Base fragment that adds photo capture, gallery picking and cropping, snackbar messages, an
 * optional offline screen and analytics screen reporting on top of BaseFragment. A photo request
 * first stores its callback and flags in the view model, then launches either a permission request
 * or the camera or gallery activity. If the permission is granted, the request is started again
 * from those stored values. A successful result is either cropped with UCrop, whose result returns
 * through onActivityResult, or delivered directly. Either way it ends in deliverResult, which
 * invokes the stored callback and may delete the camera capture.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.utils.RealFilePath
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.isCameraPermissionGranted
import com.mitanix.base.ui.extension.isWriteExternalStoragePermissionGranted
import com.mitanix.base.ui.view.BaseFragment
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.camera.CameraActivity
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.jetbrains.anko.find
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.Lazy
import kotlin.Unit
import kotlin.lazy
import kotlin.reflect.KClass

/**
 * Subclasses supply the view model class and layout id, and must provide analyticsScreenName.
 */
abstract class BaseSwpFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
        classType: KClass<VIEW_MODEL>,
        layoutId: Int
) : BaseFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {

    companion object {

        /**
         * Extension on any Fragment, not only this class: a 300 ms move transition is used for
         * both shared element enter and return, and only its start and end events reach the
         * optional listeners.
         */
        fun Fragment.setupTransitionAnimation(transitionStartedListener: (() -> Unit)? = null, transitionEndedListener: (() -> Unit)? = null) {
            val transitionSet = TransitionSet().apply {
                addTransition(TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move))
                duration = 300
                interpolator = FastOutSlowInInterpolator()
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        transitionEndedListener?.invoke()
                    }

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {
                        transitionStartedListener?.invoke()
                    }
                })
            }

            sharedElementEnterTransition = transitionSet
            sharedElementReturnTransition = transitionSet
        }

        /**
         * If the camera permission is granted, the photo request is started again with the flag
         * and callback stored in the view model. This time the permission check passes and the
         * camera opens. If it is denied, nothing happens.
         */
        private fun onCameraPermissionResult(fragment: BaseSwpFragment<*, *>, isGranted: Boolean) {
            if (!isGranted) return

            fragment.viewModel.onPhotoTakenOrPicked?.also { onPhotoTakenOrPicked ->
                fragment.takePhoto(fragment.viewModel.takeProfilePhoto, onPhotoTakenOrPicked)
            }
        }

        /**
         * Same as the camera case, but restarts the gallery pick; a denied permission is ignored.
         */
        private fun onStoragePermissionResult(fragment: BaseSwpFragment<*, *>, isGranted: Boolean) {
            if (!isGranted) return

            fragment.viewModel.onPhotoTakenOrPicked?.also { onPhotoTakenOrPicked ->
                fragment.pickPhotoFromGallery(onPhotoTakenOrPicked)
            }
        }

        /**
         * The snackbar is anchored to the activity content view rather than the fragment view, and
         * its text and background are recoloured from app resources.
         */
        private fun showSnackMessage(fragment: BaseSwpFragment<*, *>, message: String) {
            val snackbar = Snackbar.make(fragment.requireActivity().window.decorView.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
            val snackBarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            snackBarTextView.setTextColor(fragment.getColorCompat(R.color.color_text))
            snackbar.view.setBackgroundColor(fragment.getColorCompat(R.color.color_background))
            snackbar.show()
        }

        /**
         * Cancelled or failed results are dropped silently. cropTakenImage alone chooses the
         * branch, so both camera and gallery results are cropped when it is true.
         */
        private fun onActivityResultReceived(fragment: BaseSwpFragment<*, *>, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return

            if (fragment.cropTakenImage)
                fragment.startCropping(result.data)
            else
                fragment.handleGalleryPicture(result.data)
        }
    }


    /**
     Set this to true if you want to crop the image you've taken with the camera. Crop is enabled by default.
     */
    open val cropTakenImage = true

    /**
     *  initializing cameraPermissionLauncher
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onCameraPermissionResult(this, isGranted)
    }

    /**
     *  initializing storagePermissionLauncher
     */
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onStoragePermissionResult(this, isGranted)
    }

    /**
     *  initializing pictureResultLauncher
     */
    private val pictureResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultReceived(this, result)
    }

    /**
     * Created on first access because it needs the activity and inflater. Each option forwards the
     * chosen image to takenImageCallback, which is read at click time, and then closes the sheet.
     */
    private val galleryBottomSheetDialogLazy = lazy {
        requireActivity().createBottomSheet(layoutInflater.inflate(R.layout.layout_bottom_sheet_take_picture, null))
                .apply {
                    // takePhoto uses its default here, so the camera is not forced to the front
                    // and the wider crop limit applies.
                    find<View>(R.id.txtTakePhoto).setOnClickListener {
                        takePhoto { takenImageCallback?.invoke(it) }
                        galleryBottomSheetDialog.cancel()
                    }
                    find<View>(R.id.txtGallery).setOnClickListener {
                        pickPhotoFromGallery { takenImageCallback?.invoke(it) }
                        galleryBottomSheetDialog.cancel()
                    }
                }
    }

    /**
     * Firebase analytics support: remember to enable each fragment and to also implement the [getAnalyticsScreenName] method!
     */
    val firebaseAnalytics: FirebaseAnalytics by inject()

    /**
     * See [OfflineScreenView]
     */
    open val showOfflineScreenBottomPadding: Boolean = false

    /**
     * See [OfflineScreenView]
     */
    open val offlineScreenType: OfflineScreenView.ScreenType? = null

    /**
     * See [OfflineScreenView]
     */
    open val offlineScreenModuleType: OfflineScreenModuleType? = null

    /**
     * See [OfflineScreenView]
     */
    open val onLoginClickedCallback: (() -> Unit)? = null

    /**
     * See [OfflineScreenView]
     */
    open val onRequestVerificationClickedCallback: (() -> Unit)? = null

    /**
     * Delegates to the lazy above; the click handlers read this property only after it has already
     * been initialised.
     */
    val galleryBottomSheetDialog: BottomSheetDialog by galleryBottomSheetDialogLazy

    /**
     * Read by the bottom sheet options; if it is null when the image arrives, the image is dropped
     * without error.
     */
    open var takenImageCallback: ((Uri) -> Unit)? = null

    //region Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // UCrop delivers its result here
        if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop starts through this fragment, so its result arrives here under REQUEST_CROP;
            // on success the cropped output in cacheFile is delivered.
            if (resultCode == Activity.RESULT_OK) deliverResult(viewModel.cacheFile)
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs before super, while the view can still be cast to an OfflineScreenView.
     */
    override fun onDestroyView() {
        getOfflineScreenView()?.destroyView()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A null or empty name skips the report for this screen.
        if (!analyticsScreenName.isNullOrEmpty()) {
            firebaseAnalytics.setCurrentScreen(requireActivity(), analyticsScreenName, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again when the view is recreated.
        observeSnackMessages()

        // initialize OfflineScreenView if the current fragment contains one
        getOfflineScreenView()
                ?.initView(viewLifecycleOwner, showOfflineScreenBottomPadding, offlineScreenType, offlineScreenModuleType, onLoginClickedCallback, onRequestVerificationClickedCallback)
    }

    //endregion Lifecycle

    /**
     * Returns the screen name reported to Firebase Analytics when the fragment resumes; null or empty skips the report.
     */
    abstract val analyticsScreenName: String?

    /**
     * Picks a photo from the gallery, asking for the storage permission first if needed
     */
    fun pickPhotoFromGallery(onPhotoTakenOrPicked: (Uri) -> Unit) {
        // Reset so a gallery pick never gets the profile photo crop size left over from an earlier
        // camera request.
        viewModel.takeProfilePhoto = false
        viewModel.onPhotoTakenOrPicked = onPhotoTakenOrPicked
        // When the permission result arrives, onStoragePermissionResult calls this method again
        // with the callback stored above.
        if (!isWriteExternalStoragePermissionGranted()) {
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            // The picker returns the selected image as the result intent's data URI, which the
            // result handlers resolve to a File.
            pictureResultLauncher.launch(Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
            })
        }
    }

    /**
     * Takes a photo with the camera, asking for the camera permission first if needed
     */
    fun takePhoto(takeProfilePhoto: Boolean = false, onPhotoTakenOrPicked: (Uri) -> Unit) {
        // Stored in the view model because the permission path and the result handlers read these
        // values later, outside this call.
        viewModel.takeProfilePhoto = takeProfilePhoto
        viewModel.onPhotoTakenOrPicked = onPhotoTakenOrPicked
        if (!isCameraPermissionGranted()) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            pictureResultLauncher.launch(Intent(activity, CameraActivity::class.java).apply {
                // The output URI is created before launch and kept, because the camera result is
                // located through this stored URI.
                viewModel.photoFileUri = createPhotoFileUri()
                putExtra(MediaStore.EXTRA_OUTPUT, viewModel.photoFileUri)
                // The flag also asks CameraActivity to use the front camera.
                putExtra("extra_force_front_camera", takeProfilePhoto)
            })
        }

    }

    open fun onPhotoTakenOrPicked(uri: Uri) {}

    /**
     * The retry listener is passed only while offline; going online passes null.
     */
    fun updateOfflineState(isOffline: Boolean, onRetryClickListener: (() -> Unit)? = null) {
        getOfflineScreenView()?.updateOfflineState(isOffline, if (isOffline) onRetryClickListener else null)
    }

    /**
     *
     * @return View? in case the current fragment has a OfflineScreenView
     */
    private fun getOfflineScreenView(): OfflineScreenView? {
        // Non-null only when the fragment's root view itself is an OfflineScreenView.
        return view as? OfflineScreenView
    }

    /**
     * Uses the real file path when RealFilePath can resolve one. If building the File throws, the
     * content is copied into a new temp file in the cache directory.
     */
    private fun resolveFileFromUri(photoUri: Uri): File {
        return try {
            File(RealFilePath.getPath(requireContext(), photoUri))
        } catch (e: Exception) {
            requireContext().contentResolver.openInputStream(photoUri).use { inputStream ->
                File(getTempCacheFileUri().path).apply {
                    FileOutputStream(this).use {
                        // write file to temporary cache
                        val buffer = ByteArray(4 * 1024)

                        while (true) {
                            // A null stream is treated as end of data, so the copy ends up as an
                            // empty file.
                            val byteCount = inputStream?.read(buffer) ?: -1
                            if (byteCount < 0) break
                            it.write(buffer, 0, byteCount)
                        }

                        it.flush()
                    }
                }
            }
        }
    }

    private fun createPhotoFileUri(): Uri {
        // Files go into a "swp" folder at the external storage root; the mkdirs result is ignored
        // because the folder may already exist.
        val externalStorageDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + "swp" + File.separator)
        externalStorageDir.mkdirs()

        // A random UUID name keeps successive captures from overwriting each other.
        val filename = UUID.randomUUID().toString() + ".jpg"
        return Uri.fromFile(File(externalStorageDir, filename))
    }

    /**
     * Resolves the source image and starts UCrop on it. Its source rules match
     * handleGalleryPicture.
     */
    private fun startCropping(result: Intent?) {
        var originalImage: File? = null
        viewModel.imageFromGallery = false

        // Camera case: the image is the file behind the output URI created in takePhoto.
        viewModel.photoFileUri?.let {
            originalImage = RealFilePath.getPath(requireContext(), it)?.let(::File)
        }

        if (result != null) {
            // Any data URI in the result wins over the camera file and marks the image as from the
            // gallery, so deliverResult will not delete it.
            result.data?.let {
                viewModel.photoFileUri = it
                originalImage = resolveFileFromUri(it)
                viewModel.imageFromGallery = true
            }
        }

        // A fresh temp file is the crop destination, and onActivityResult delivers it on success.
        viewModel.cacheFile = File(getTempCacheFileUri().path)

        val options = UCrop.Options().apply {
            setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.NONE)
            setHideBottomControls(true)
            setStatusBarColor(getColorCompat(R.color.color_black))
            setToolbarWidgetColor(getColorCompat(R.color.color_signature))
            setToolbarTitle(getString(R.string.activity_crop_your_image))
        }

        // Forces a square crop; the result is at most 1080 by 1080 for profile photos and 1920 by
        // 1080 otherwise.
        safeLet(originalImage?.let { Uri.fromFile(it) }, viewModel.cacheFile?.let { Uri.fromFile(it) }) { safeOriginalFile, safeCacheFile ->
            UCrop.of(safeOriginalFile, safeCacheFile)
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .withMaxResultSize(if (viewModel.takeProfilePhoto) 1080 else 1920, 1080)
                    .start(requireContext(), this)
        }
    }

    /**
     * Used when cropTakenImage is false. It resolves the source image like startCropping, but
     * delivers the uncropped file directly.
     */
    private fun handleGalleryPicture(result: Intent?) {
        var originalImage: File? = null
        viewModel.imageFromGallery = false

        viewModel.photoFileUri?.let {
            originalImage = RealFilePath.getPath(requireContext(), it)?.let(::File)
        }

        // support from gallery
        if (result != null) {
            result.data?.let {
                viewModel.photoFileUri = it
                originalImage = resolveFileFromUri(it)
                viewModel.imageFromGallery = true
            }
        }

        deliverResult(originalImage)
    }

    private fun deliverResult(resultImageFile: File?) {
        // The check is null when there is no file or no stored callback, and in either case the
        // not-supported snack is shown instead.
        if (resultImageFile?.let { file -> viewModel.onPhotoTakenOrPicked?.invoke(Uri.fromFile(file)) } == null) {
            viewModel.showSnack(R.string.global_error_notSupported)
        }

        // Camera captures are deleted after a cropped delivery, and gallery sources are kept. After a crop,
        // the delivered file is the cached copy, so removing the original is fine.
        if (viewModel.imageFromGallery.not() && cropTakenImage) {
            viewModel.photoFileUri?.let {
                File(RealFilePath.getPath(requireContext(), it)).delete()
            }
        }
    }

    /**
     * Each call creates a new, uniquely named empty .jpg file in the app cache directory.
     */
    private fun createTempCacheFile(): File {
        return File.createTempFile("image", ".jpg", requireContext().cacheDir)
    }

    private fun getTempCacheFileUri(): Uri {
        return Uri.fromFile(createTempCacheFile())
    }

    private fun observeSnackMessages() {
        // Each message posted by the view model becomes one snackbar.
        viewModel.snackMessage.observe(viewLifecycleOwner, Observer {
            showSnackMessage(this, it)
        })
    }

    /**
     * Only applies with the view model's visual style flag. It needs an AppCompatActivity host and
     * does nothing if there is no support action bar.
     */
    protected fun changeNavigationIcon() {
        if (viewModel.isSlGreenVisualStyle) {
            (requireActivity() as AppCompatActivity).supportActionBar?.run {
                setHomeAsUpIndicator(R.drawable.ic_slg_back_button)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
