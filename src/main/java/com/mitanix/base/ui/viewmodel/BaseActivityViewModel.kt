package com.mitanix.base.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * View model of a [com.mitanix.base.ui.view.BaseActivity]; its fragments raise the blocking
 * progress here.
 */
abstract class BaseActivityViewModel : ViewModel(), KoinComponent {
    val blockingProgressVisible = MutableLiveData(false)
}
