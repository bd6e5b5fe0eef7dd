/*
 * Repeats the blocking-progress combining of the fragment view model without lifecycle callbacks
 * or bottom sheet state. setBlockingProgressLiveData observes the given sources forever and posts
 * to a private progress flag. onCleared removes those observers. showSnack posts either text or a
 * resource id to separate private holders. The arguments bundle is taken as a constructor
 * parameter rather than overridden.
 */
package com.mitanix.base.ui.viewmodel

import android.os.Bundle
import androidx.annotation.AttrRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

abstract class BaseLazyListFragmentViewModel(val arguments: Bundle? = null)
    : ViewModel(), KoinComponent,LifecycleObserver {

    private val blockingProgressVisible = MutableLiveData<Boolean>()
    private val snackMessage = MutableLiveData<String>()
    private val snackRes = MutableLiveData<Int>()
    private val progressObservers = mutableListOf<Pair<LiveData<Boolean>, Observer<Boolean>>>()

    init{
        // Setting false here gives the flag a non-null starting value before any source reports.
        blockingProgressVisible.value = false
    }

    /** Hides the progress only when none of the observed sources still reports progress. */
    private fun updateBlockingProgress(
        progressLiveDataArgs: Array<out LiveData<Boolean>>,
        progressVisible: Boolean?
    ) {
            // Posts true as soon as one source is on. Posts false only when no source in the same
            // group still holds true.
            progressVisible?.also { isOn ->
                if (isOn) blockingProgressVisible.postValue(true)
                else progressLiveDataArgs.find { it.value == true }
                    .let { progressSoFar ->
                        if (progressSoFar == null) blockingProgressVisible.postValue(isOn)
                    }
            }
        }

    fun setBlockingProgressLiveData(vararg progressLiveDataArgs: LiveData<Boolean>) {
        progressLiveDataArgs.forEach { liveData ->
            val observer = Observer<Boolean> { visible ->
                updateBlockingProgress(progressLiveDataArgs, visible)
            }
            // Each pair is kept so onCleared can detach these lifecycle-less observers.
            liveData.observeForever(observer)
            progressObservers.add(liveData to observer)
        }
    }

    override fun onCleared() {
        progressObservers.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        progressObservers.clear()
        super.onCleared()
    }

    fun showSnack(message:String){
        snackMessage.postValue(message)
    }
    fun showSnack(@AttrRes message:Int){
        // The id is posted unresolved, unlike the string variant.
        snackRes.postValue(message)
    }

}
