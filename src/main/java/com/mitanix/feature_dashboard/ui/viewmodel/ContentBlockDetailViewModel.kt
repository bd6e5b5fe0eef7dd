/*
 * Shows one content block: the id and dashboard type from the arguments parameterise a
 * Koin-injected repository, whose entity LiveData drives the photo list, the rendered markdown
 * body and four visibility flags for contact actions. The repository's fetching state drives the
 * blocking progress indicator, and each resume asks it to refresh.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ContentBlockDetailViewModel(private val initialArguments: Bundle?) : BaseSwpFragmentViewModel() {
    
    /**
     * A missing bundle or a missing key both give 0.
     */
    private val contentBlockId = initialArguments?.getLong("contentBlockId") ?: 0L
    /**
     * An absent or wrongly typed value falls back to MAINBOARD.
     */
    private val dashboardType = initialArguments?.getSerializable("dashboardType") as? DashboardType
            ?: DashboardType.MAINBOARD
    
    override val analyticsEventName: String = "ContentContentBlock"

    /**
     * Resolved during construction, because contentBlock reads its entity right away.
     */
    private val contentBlockRepository: ContentBlockRepository by inject { parametersOf(dashboardType, contentBlockId) }
    val contentBlock: LiveData<ContentBlock> = contentBlockRepository.entity

    override val arguments: Bundle? get() = initialArguments

    init {
        setBlockingProgressLiveData(contentBlockRepository.fetching)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        contentBlockRepository.autoRefresh()
    }

    /**
     * Each mapped LiveData recomputes whenever the repository emits a new ContentBlock.
     */
    val images: LiveData<List<Image>> = Transformations.map(contentBlock, ::extractPhotos)
    val contentBlockDetailContent: LiveData<Spanned> = Transformations.map(contentBlock, ::renderBodyMarkdown)
    val callVisible: LiveData<Boolean> = Transformations.map(contentBlock, ::hasPhoneNumber)
    val webVisible: LiveData<Boolean> = Transformations.map(contentBlock, ::hasWebsite)
    val facebookVisible: LiveData<Boolean> = Transformations.map(contentBlock, ::hasFacebook)
    val emailVisible: LiveData<Boolean> = Transformations.map(contentBlock, ::hasEmail)

    private fun extractPhotos(contentBlock: ContentBlock?) = contentBlock?.photos

    /**
     * A null block or null body yields null rather than empty text.
     */
    private fun renderBodyMarkdown(contentBlock: ContentBlock?) = contentBlock?.body?.let {
        markdown.toMarkdown(it)
    }

    /**
     * True only for a non-null value with a non-whitespace character, so null, empty or " " give
     * false.
     */
    private fun hasWebsite(contentBlock: ContentBlock?) = contentBlock?.website?.isNotBlank() == true

    private fun hasPhoneNumber(contentBlock: ContentBlock?) = contentBlock?.phoneNumber?.isNotBlank() == true

    private fun hasFacebook(contentBlock: ContentBlock?) = contentBlock?.facebook?.isNotBlank() == true

    private fun hasEmail(contentBlock: ContentBlock?) = contentBlock?.email?.isNotBlank() == true

    /**
     * The block id becomes the analytics label.
     */
    fun sendDetailAnalytics(action: String){
        sendAnalytics(label = contentBlockId.toString(), action = action, context = "contentBlock")
    }
}
