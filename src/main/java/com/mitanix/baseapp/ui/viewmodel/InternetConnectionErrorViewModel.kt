package com.mitanix.baseapp.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel

/**
 * View model of InternetConnectionErrorDialogFragment, which binds no data.
 */
class InternetConnectionErrorViewModel : BaseFragmentViewModel()
