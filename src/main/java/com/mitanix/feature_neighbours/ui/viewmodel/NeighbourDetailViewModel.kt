/*
 * Exposes one company's details for a detail screen. A repository keyed by the company and
 * location ids from the arguments supplies the company and a fetching flag. Mapped LiveData derive
 * markdown content and one visibility flag per contact channel. The fetching flag drives the
 * blocking progress from construction onward, and each resume logs a DetailView event and asks the
 * repository to auto-refresh.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighbourDetailViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {
    override val arguments: Bundle? = arguments
    override val analyticsEventName = "ContentEvents"

    /**
     * Missing arguments give 0. These ids must be declared before repository, because
     * companyDetailFetching first reads the lazy inject during construction and captures the ids
     * at that point.
     */
    private var companyId: Long = arguments?.getLong("companyId") ?: 0L
    private var locationId: Long = arguments?.getLong("locationId") ?: 0L

    private val repository by inject<NeighboursCompanyRepository> {
        parametersOf(companyId, locationId)
    }

    val companyDetailFetching = repository.fetching
    val companyDetail = repository.entity
    val companyDetailContent = Transformations.map(repository.entity) { company -> company.toContentSpanned() }

    val callVisible = Transformations.map(companyDetail) { company -> company.hasPhone }
    val webVisible = Transformations.map(companyDetail) { company -> company.hasUrl }
    val emailVisible = Transformations.map(companyDetail) { company -> company.hasEmail }
    val facebookVisible = Transformations.map(companyDetail) { company -> company.hasFacebook }
    val linkedInVisible = Transformations.map(companyDetail) { company -> company.hasLinkedIn }

    init {
        setBlockingProgressLiveData(companyDetailFetching)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sendDetailAnalytics("DetailView")
        repository.autoRefresh()
    }

    // Analytics
    fun sendDetailAnalytics(action: String) { sendAnalytics(label = companyId.toString(), action = action, context = "neighbour") }

    // Helpers
    private fun Company.toContentSpanned(): Spanned? = content?.let { markdown.toMarkdown(it) }
    /**
     * Each has-flag is true only for a non-null, non-blank value, so a phone of " " hides the call
     * action.
     */
    private val Company.hasPhone: Boolean get() = !phone.isNullOrBlank()
    private val Company.hasEmail: Boolean get() = !email.isNullOrBlank()
    private val Company.hasFacebook: Boolean get() = !facebook.isNullOrBlank()
    private val Company.hasLinkedIn: Boolean get() = !linkedin.isNullOrBlank()
    private val Company.hasUrl: Boolean get() = !url.isNullOrBlank()
}
