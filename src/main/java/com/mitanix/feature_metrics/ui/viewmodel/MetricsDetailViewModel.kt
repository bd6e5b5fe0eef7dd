/*
 * Exposes one metric's detail, loaded by id from the fragment arguments, to the detail screen. A
 * repository created for that id supplies the entity, and derived LiveData turn it into markdown
 * content, the button label and the visibility of the web and Google Play buttons. The blocking
 * progress follows the repository's fetching state, and each resume triggers a refresh.
 */
package com.mitanix.feature_metrics.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations.map
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import com.mitanix.feature_metrics.R
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * ViewModel del detalle de métricas que expone opción web y markdown.
 */
internal class MetricsDetailViewModel(
    override val arguments: Bundle?,
): BaseSwpFragmentViewModel() {
    override val analyticsEventName = "ContentMetrics"
    /**
     * A null bundle or a missing key both give 0, so the repository is then built for id 0.
     */
    private var metricsId: Long = arguments?.getLong("metricsId") ?: 0

    /**
     * Property initializers run in declaration order, so metricsId is already set when
     * metricsDetail first reads this injected repository.
     */
    private val repository by inject<MetricsDetailRepository> { parametersOf(metricsId) }

    val metricsDetail = repository.entity

    /**
     * Null text maps to null content.
     */
    val metricsDetailContent = map(repository.entity) { it.text?.let { text -> markdown.toMarkdown(text) } }

    val webVisible = map(metricsDetail) { !it.url.isNullOrBlank() }

    val webText = map(metricsDetail) { BaseApp.instance.getString(
        R.string.metrics_action_openWeb,
        it.name)
    }

    val googlePlayVisible = map(metricsDetail) { !it.googlePlayUrl.isNullOrBlank() }

    init {
        setBlockingProgressLiveData(repository.fetching)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        repository.autoRefresh()
    }

    /**
     * Emite analítica de detalle asociado a la métrica seleccionada.
     */
    fun sendDetailAnalytics(action: String) {
        // The label is the metric id as text, for example "42".
        sendAnalytics(
            label = metricsId.toString(),
            action = action,
            context = "metrics"
        )
    }
}
