package com.mitanix.feature_metrics.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem
import com.mitanix.feature_metrics.R
import com.mitanix.feature_metrics.databinding.MetricsDetailFragmentBinding
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel
import org.jetbrains.anko.browse

/**
 * Fragment que muestra el detalle de una métrica con su galería y opciones de web/store.
 */
internal class MetricsDetailFragment : BaseSwpDetailFragment<MetricsDetailFragmentBinding, MetricsDetailViewModel>(
    MetricsDetailViewModel::class, R.layout.metrics_detail_fragment) {
    override val analyticsScreenName = "Metrics"

    /**
     * Built from the current view on each access. The casts throw if the view does not exist yet,
     * so read this only after the view is created.
     */
    override fun getSharedElementViewList() = sharedElementViews
    private val sharedElementViews get() = run {

        listOf(
                view?.findViewById<View>(R.id.txtTitle) as TextView,
                view?.findViewById<View>(R.id.txtType) as TextView,
                binding.txtSubtitle,
                (view?.findViewById<View>(R.id.imageGallery) as ImageGalleryView).findViewById<View>(R.id.imgPhoto)
        )
    }

    /**
     * Conecta la galería con el visor de imágenes y enlaza acciones de web y store.
     */
    private fun setupListeners() {
        val gallery = view?.findViewById<View>(
            R.id.imageGallery
        ) as ImageGalleryView

        // Opens the viewer on the tapped image. The gallery passed is null while no detail has
        // been emitted yet.
        gallery.onImageClickListener = { image, _ ->
            showGalleryDialog(
                childFragmentManager,
                image,
                viewModel.metricsDetail.value?.gallery
            )
        }
        binding.btnWeb.setOnClickListener(::openWebUrl)
        binding.imgGooglePlay.setOnClickListener(::openGooglePlayUrl)
    }

    /**
     * Abre la URL web asociada a la métrica si está disponible.
     */
    private fun openWebUrl(v: View) {
        // Analytics are sent even when no URL is available and nothing opens.
        viewModel.sendDetailAnalytics("OpenOnWeb")

        viewModel.metricsDetail.value?.url?.let {
            requireContext().browse(validateUrl(it))
        }
    }

    /**
     * Abre la ficha de la métrica en Google Play si está disponible.
     */
    private fun openGooglePlayUrl(v: View) {
        viewModel.sendDetailAnalytics("OpenOnWeb")

        // Does nothing until a detail with a Google Play URL has been emitted.
        viewModel.metricsDetail.value?.googlePlayUrl?.let {
            requireContext().browse(validateUrl(it))
        }
    }

    /**
     * Carga las imágenes de la galería en el componente de previsualización.
     */
    private fun showGalleryImages(item: MetricsDetailItem) {
        (view?.findViewById<View>(
            R.id.imageGallery
        ) as ImageGalleryView).images = item.gallery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps look up child views, so they run here, where the view exists.
        setupObservers()
        setupListeners()
    }

    /**
     * Sincroniza la vista con los datos emitidos por el ViewModel.
     */
    private fun setupObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment is kept.
        viewModel.metricsDetail.observe(viewLifecycleOwner) {
            showGalleryImages(it)
        }
    }
}
