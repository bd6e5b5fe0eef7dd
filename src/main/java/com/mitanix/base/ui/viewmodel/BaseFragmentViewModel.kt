/*
 * Holds state shared by fragment screens: a blocking-progress flag combined from several LiveData
 * sources, bottom sheet visibility events, snack messages, and fields used while taking or picking
 * a photo. The view model is also a lifecycle observer. Its onPause clears isViewModelJustCreated,
 * and its onResume posts a hide for the bottom sheet. setBlockingProgressLiveData attaches forever
 * observers that stay active until onCleared removes them.
 */
package com.mitanix.base.ui.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.BaseApp
import com.mitanix.base.domain.BuildingConfig
import java.io.File
import org.koin.core.component.KoinComponent

abstract class BaseFragmentViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {
    open val arguments: Bundle? = null
    var photoFileUri: Uri? = null
    var onPhotoTakenOrPicked: ((Uri) -> Unit)? = null
    var imageFromGallery = false
    var cacheFile: File? = null
    val blockingProgressVisible = MutableLiveData(false)

    var takeProfilePhoto = false

    var isSlGreenVisualStyle: Boolean = BuildingConfig.isSlGreenAppFamily

    /**
     * Stays true until the first onPause, then remains false for the rest of this instance's life.
     */
    var isViewModelJustCreated = true

    /** Hides the progress only when none of the observed sources still reports progress. */
    private fun updateBlockingProgress(
        progressLiveDataArgs: Array<out LiveData<Boolean>>,
        progressVisible: Boolean?
    ) {
        // Example with sources A and B: A turns true and true is posted. B turns false while A is
        // still true, so nothing is posted. A turns false while B is false, so false is posted.
        // The array includes the source that just changed, whose value already holds the new
        // state.
        progressVisible?.also { isOn ->
            if (isOn) blockingProgressVisible.postValue(true)
            else progressLiveDataArgs.find { it.value == true }
                .let { progressSoFar ->
                    if (progressSoFar == null) blockingProgressVisible.postValue(isOn)
                }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isViewModelJustCreated = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume posts false, so a sheet shown before the pause is hidden on return.
        onHideBottomSheet()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    open fun onHideBottomSheet() {
        bottomSheetVisible.postValue(false)
    }

    open fun onShowBottomSheet() {
        bottomSheetVisible.postValue(true)
    }

    val bottomSheetVisible = LiveEvent<Boolean>()

    private val progressObservers = mutableListOf<Pair<LiveData<Boolean>, Observer<Boolean>>>()

    /**
     * Only sources passed in the same call are checked against each other. A second call registers
     * more observers but keeps its own separate set of sources.
     */
    fun setBlockingProgressLiveData(vararg progressLiveDataArgs: LiveData<Boolean>) {
        progressLiveDataArgs.forEach { liveData ->
            val observer = Observer<Boolean> { visible ->
                updateBlockingProgress(progressLiveDataArgs, visible)
            }
            // observeForever has no lifecycle owner, so the pair is stored to allow removal later.
            liveData.observeForever(observer)
            progressObservers.add(liveData to observer)
        }
    }

    override fun onCleared() {
        // Removing the observers here keeps the source LiveData from holding this view model after
        // it is cleared.
        progressObservers.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        progressObservers.clear()
        super.onCleared()
    }

    val snackMessage = LiveEvent<String>()

    fun showSnack(message: String) {
        snackMessage.postValue(message)
    }


    fun showSnack(@StringRes messageRes: Int) {
        // The text is resolved through BaseApp.instance at call time, so messageRes must be a
        // string resource.
        snackMessage.postValue(BaseApp.instance.getString(messageRes))
    }
}
