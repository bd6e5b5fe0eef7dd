/*
 * Shows a building's details by observing three streams from the view model (images, architect,
 * building facts) and rebinding the matching views each time one emits. Each observer is tied to
 * viewLifecycleOwner, so updates reach only the live view and a recreated view subscribes again.
 * Images go to the shared gallery, falling back to one bundled drawable when the list is empty.
 * The facts container is cleared and rebuilt from scratch on every emission. Tapping a gallery
 * image opens a gallery dialog with the tapped image and the view model's current image list.
 */
package com.mitanix.feature_about.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.getResourceUriById
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_about.domain.entity.AboutArchitect
import com.mitanix.component_about.domain.entity.AboutFact
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.BuildingInfoFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.find

class BuildingInfoFragment :
    BaseSwpDetailFragment<BuildingInfoFragmentBinding, BuildingInfoViewModel>(
        BuildingInfoViewModel::class,
        R.layout.building_info_fragment
    ) {

    override val analyticsScreenName: String = "About_Building"

    /**
     * Looked up from the current view on each request, so the view must exist; the order is title,
     * type, then the gallery's photo view.
     */
    private val sharedElementViews get() = run {
        listOf(
            find<TextView>(R.id.txtTitle),
            find<TextView>(R.id.txtType),
            find<ImageGalleryView>(R.id.imageGallery).find<View>(R.id.imgPhoto)
        )
    }

    override fun getSharedElementViewList() = sharedElementViews

    private fun updateImages(imageList: List<Image>) {
        // Fall back to the bundled background when there are no images
        val images = imageList.ifEmpty {
            // The drawable is turned into a resource URI so it can be wrapped in the same Image
            // type as the other gallery entries.
            val uri = requireContext().getResourceUriById(R.drawable.bg_about)
            listOf(Image(uri))
        }
        // Assigning the list replaces whatever the gallery held from an earlier emission.
        find<ImageGalleryView>(R.id.imageGallery).images = images
    }

    private fun addFactView(fact: AboutFact) {
        // Passing false keeps the new row detached so the find calls below search only this row;
        // with true, inflate returns the container and they could match an earlier row. addView
        // attaches the row at the end.
        val view = layoutInflater.inflate(
            R.layout.building_info_fact_view,
            binding.layoutBuildingInNumbers,
            false
        )
        val txtName = view.find<TextView>(R.id.txtName)
        val txtValue = view.find<TextView>(R.id.txtValue)
        val imgIcon = view.find<ImageView>(R.id.imgIcon)
        txtName.text = fact.name
        txtValue.text = fact.fullText
        // The icon drawable is chosen by the fact's icon type rather than carried in the fact
        // itself.
        imgIcon.setImageResource(fact.iconType.iconResId)
        binding.layoutBuildingInNumbers.addView(view)
    }

    private fun addFactViews(factList: List<AboutFact>?) {
        // Clearing first stops rows from piling up when the list is emitted again; a null list
        // leaves the section empty.
        binding.layoutBuildingInNumbers.removeAllViews()
        factList?.forEach {
            addFactView(it)
        }
    }

    private fun bindArchitect(architect: AboutArchitect?) {
        // A missing architect or image yields a null thumbnail pattern, which is passed on as is.
        val image = architect?.image
        binding.imgArchitectPhoto.loadImage(
            thumbnailPattern = image?.thumbnailPattern
        ) {}
    }

    private fun setupObservers() {
        // A null emission becomes an empty list, so it also triggers the bundled fallback image.
        viewModel.images.observe(viewLifecycleOwner) { updateImages(it.orEmpty()) }
        viewModel.aboutArchitect.observe(viewLifecycleOwner) { bindArchitect(it) }
        viewModel.buildingInNumbersItems.observe(viewLifecycleOwner) { addFactViews(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()

        // The list passed here is the view model's value, which is null before the first emission
        // and never contains the bundled fallback image.
        find<ImageGalleryView>(R.id.imageGallery).onImageClickListener = { image, _ ->
            showGalleryDialog(
                childFragmentManager,
                image,
                viewModel.images.value
            )
        }
    }
}
