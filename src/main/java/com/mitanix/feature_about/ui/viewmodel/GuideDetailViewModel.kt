/*
 * Shows one guide chosen by the guideItemId argument. The repository is created with that id, its
 * entity is exposed as the guide, and the guide's text is rendered from markdown. The repository's
 * first-fetch flag drives blocking progress, and the repository refreshes itself on every resume.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import android.text.Spanned

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.GuideDetailRepository
import com.mitanix.component_about.domain.entity.Guide

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GuideDetailViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    override val arguments: Bundle? = arguments

    /**
     * This must stay below the arguments override, because initializers run in declaration order
     * and the override would still be null if read earlier; a missing Bundle or key gives 0.
     */
    private val guideItemId: Long = this.arguments?.getLong("guideItemId") ?: 0

    private val repositoryLazy: Lazy<GuideDetailRepository> = inject { parametersOf(guideItemId) }
    private fun getRepository(): GuideDetailRepository = repositoryLazy.value

    val guide: MutableLiveData<Guide> = getRepository().entity

    val guideContent: LiveData<Spanned?> = Transformations.map(guide) { guide ->
        guide?.text?.let { markdown.toMarkdown(it) }
    }

    init {
        setBlockingProgressLiveData(getRepository().fetchingFirstTime)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getRepository().autoRefresh()
    }

}
