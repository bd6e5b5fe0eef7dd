/*
 * Shows places as custom markers on a Google map, with a detail panel and contact actions for the
 * selected place. onViewCreated starts loading the building logo and requests the map. Observers
 * are attached only in onMapReady, because each handler touches the lateinit googleMap. The view
 * model's selectedPlace LiveData carries selection: marker clicks and the initial place id post a
 * pair, and map clicks or list reloads post null. onSelectedPlaceChanged then swaps the marker
 * icon and slides the panel, and markerPlaces maps each marker back to its Place.
 */
package com.mitanix.feature_about.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.data.extension.startMapActivity
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.slideDown
import com.mitanix.baseapp.domain.utils.slideUp
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceIconType
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.AmenitiesMapFragmentBinding
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel

import org.jetbrains.anko.browse
import org.jetbrains.anko.dimen

class AmenitiesMapFragment :
    BaseSwpToolbarFragment<AmenitiesMapFragmentBinding, AmenitiesMapViewModel>(
        AmenitiesMapViewModel::class,
        R.layout.amenities_map_fragment
    ), OnMapReadyCallback {

    /**
     * Marker whose icon was last switched to the selected style, so the next marker click can
     * restore it to the unselected icon.
     */
    private var selectedMarker: Marker? = null
    /**
     * Tracks whether layoutPlaceDetail is slid up, so slideUp and slideDown each run only when the
     * state actually changes.
     */
    private var detailShown: Boolean = false
    /**
     * Circle-cropped building logo, filled in by loadBuildingIcon; it stays null until that work
     * finishes.
     */
    private var buildingIcon: Bitmap? = null

    override val analyticsScreenName: String
        get() = "About_Neighbourhood"


    override val toolbarTitleResId: Int
        get() = R.string.about_label_locations

    lateinit var googleMap: GoogleMap

    /**
     * Cleared together with googleMap.clear() in onPlaceItemsChanged, so it holds only markers
     * that are on the current map.
     */
    internal val markerPlaces = HashMap<Marker, Place>()

    private val iconImageSize by lazy { requireActivity().dimen(R.dimen.dimen_48) }
    private val iconImageHeight by lazy { requireActivity().dimen(R.dimen.map_icon_image_height) }

    /**
     * Draws a marker icon into a bitmap of iconImageSize by iconImageHeight pixels. MY_BUILDING
     * reuses the prepared logo, which may still be null and then yields a null descriptor. Other
     * types put the white-tinted vector icon into the map_marker_icon layer of the selected or
     * unselected background.
     */
    private fun createMarkerIcon(placeItemType: PlaceIconType, isSelected: Boolean): BitmapDescriptor? {
        val bitmap: Bitmap? = when (placeItemType) {
            PlaceIconType.MY_BUILDING -> buildingIcon
            else -> {
                val iconTintId = R.color.color_white
                val backgroundDrawableResId = if (isSelected) {
                    R.drawable.map_marker_selected
                } else {
                    R.drawable.map_marker_unselected
                }

                placeItemType.iconResId!!.let { iconDrawableResId ->
                    val iconDrawable =
                        VectorDrawableCompat.create(resources, iconDrawableResId, null)?.apply {
                            setBounds(0, 0, 0, 0)
                            setTint(ContextCompat.getColor(requireContext(), iconTintId))
                        }

                    val layerDrawable = ContextCompat.getDrawable(requireContext(), backgroundDrawableResId) as LayerDrawable
                    // mutate() gives this drawable its own state, so replacing the layer does not
                    // change other drawables loaded from the same resource.
                    layerDrawable.mutate()
                    layerDrawable.setDrawableByLayerId(R.id.map_marker_icon, iconDrawable)
                    layerDrawable.invalidateSelf()

                    val width: Int = iconImageSize
                    val height: Int = iconImageHeight
                    layerDrawable.setBounds(0, 0, width, height)

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                    layerDrawable.draw(Canvas(bitmap))
                    bitmap
                }
            }
        }
        return bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * Cuts the bitmap to a circle centred at iconImageSize/2 and adds a ring in the signature
     * colour. For example, with a 48 px size the circle is centred at (24, 24) with radius 24. The
     * circle uses iconImageSize rather than the bitmap's size, so it matches only for bitmaps
     * scaled to that size, as loadBuildingIcon does.
     */
    private fun circleCrop(bitmap: Bitmap): Bitmap {

        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val mPaint = Paint().apply {
            isAntiAlias = true
            color = 0xFF424242.toInt()
        }

        val mRingPaint = Paint().apply {
            isAntiAlias = true
            context?.let {
                color =
                    ContextCompat.getColor(it, R.color.color_signature)
            }
            style = Paint.Style.STROKE
        }

        val canvas = Canvas(output)

        // Clears the output to fully transparent, so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(iconImageSize / 2f, iconImageSize / 2f, iconImageSize / 2f, mPaint)
        // SRC_IN keeps the source bitmap only where the opaque circle was just drawn, which crops
        // it to the circle.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, mPaint)
        canvas.drawCircle(iconImageSize / 2f, iconImageSize / 2f, iconImageSize / 2f, mRingPaint)

        return output
    }

    /**
     * Restores the previous marker's icon at once, then posts the new selection; the selected icon
     * is applied later, when the observer runs onSelectedPlaceChanged. Returning true consumes the
     * click, so the map skips its default marker behaviour.
     */
    private fun onMarkerSelected(marker: Marker): Boolean {
        selectedMarker?.let {
            it.setIcon(createMarkerIcon(markerPlaces[it]!!.icon,false))
        }

        markerPlaces[marker]?.let {
            viewModel.selectedPlace.postValue(Pair(marker, it))
            selectedMarker = marker
        }

        return true
    }

    /**
     * Reads the current LiveData value, so it resets only the selection that has already been
     * dispatched; posting null then slides the panel down through the observer.
     */
    private fun onMapClicked(latLng: LatLng) {
        viewModel.selectedPlace.value?.let {
            it.first.setIcon(createMarkerIcon(it.second.icon,false))
            viewModel.selectedPlace.postValue(null)
        }
    }

    private fun setupListeners() {
        binding.imageViewActionShowContacts.setOnClickListener { onContactsToggleClick(it) }
        binding.imgCall.setOnClickListener { onCallClick(it) }
        binding.imgWeb.setOnClickListener { onWebClick(it) }
        binding.imgMap.setOnClickListener { onMapButtonClick(it) }
        binding.imgEmail.setOnClickListener { onEmailClick(it) }
        binding.imgFacebook.setOnClickListener { onFacebookClick(it) }
    }

    /**
     * The value is read before the posted change is dispatched, so the branch follows the state
     * the user saw. Hidden buttons get a down arrow after opening, and shown ones get an up arrow
     * after closing.
     */
    private fun onContactsToggleClick(view: View) {
        val resId = if (viewModel.contactButtonsVisible.value == true) {
            viewModel.contactButtonsVisible.postValue(false)
            R.drawable.ic_arrow_up
        } else {
            viewModel.contactButtonsVisible.postValue(true)
            R.drawable.ic_arrow_down
        }

        binding.imageViewActionShowContacts.setImageResource(resId)
    }

    private fun onMapButtonClick(view: View) {
        viewModel.selectedPlaceItem?.let {
            safeLet(it.gps.lat, it.gps.lng) { lat, lng ->
                startMapActivity(
                        binding.imgMap.context,
                        lat,
                        lng,
                        it.name
                )
            }

        }
    }

    private fun updateCategoryName(categoryName: String?) {
        (view?.findViewById<View>(R.id.layoutCategory) as TextView).run {
            text = categoryName
            setVisible()
        }
    }

    /**
     * Rebuilds every marker from the new list and drops any current selection. LiveData's
     * postValue delivers only the last value posted before dispatch, so a later pair for
     * initSelectedPlaceId replaces the earlier null.
     */
    private fun onPlaceItemsChanged(placeItems: List<Place>?) {
        placeItems?.let { items ->
            googleMap.clear()
            markerPlaces.clear()
            viewModel.selectedPlace.postValue(null)
            items.forEach { placeItem ->
                safeLet(placeItem.gps.lat, placeItem.gps.lng) { lat, lng ->
                        MarkerOptions()
                            .flat(true)
                            .icon(createMarkerIcon(placeItem.icon, false))
                            .position(LatLng(lat, lng))
                            .anchor(0.5f, 0.5f)
                            .zIndex(if (placeItem.id == -1L) 1f else .5f)
                            .let {

                                // addMarker may return null; such a place gets no entry in
                                // markerPlaces and cannot be selected.
                                googleMap.addMarker(it)?.let { marker ->
                                    markerPlaces.put(marker, placeItem)
                                    // select the place that was requested initially
                                    if (viewModel.initSelectedPlaceId == placeItem.id) {
                                        viewModel.selectedPlace.postValue(Pair(marker, placeItem))
                                    }
                                }
                            }
                    }
                }
        }

        fitMapToMarkers()
    }

    /**
     * A non-null pair switches that marker to the selected icon and shows the panel. Null hides
     * the panel, collapses the contact buttons and forgets the selected marker.
     */
    private fun onSelectedPlaceChanged(placePair: Pair<Marker, Place>?) {
        if (placePair != null) {
            placePair.first.setIcon(createMarkerIcon(placePair.second.icon, true))

            if (!detailShown) {
                detailShown = true
                binding.layoutPlaceDetail.slideUp()
            }

        } else {
            if (detailShown) {
                detailShown = false
                binding.layoutPlaceDetail.slideDown()
            }

            // restore contacts buttons view
            viewModel.contactButtonsVisible.postValue(false)
            binding.imageViewActionShowContacts.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.imageViewActionShowContacts.context,
                    R.drawable.ic_arrow_up
                )
            )

            selectedMarker = null
        }
    }

    /**
     * Includes each marker position and animates the camera to the resulting bounds with 100 px of
     * padding.
     */
    private fun fitMapToMarkers() {
        // bounds cannot be built without any included point
        if (markerPlaces.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        markerPlaces.forEach { bounds.include(it.key.position) }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }

    private fun setupObservers() {
        viewModel.placeItemsMediator.observe(viewLifecycleOwner) { items ->
            onPlaceItemsChanged(items)
        }
        viewModel.selectedPlace.observe(viewLifecycleOwner) {
            onSelectedPlaceChanged(it)
        }
        viewModel.selectedPlaceCategoryName.observe(viewLifecycleOwner) {
            updateCategoryName(it)
        }
    }

    /**
     * Observers are registered here rather than in onViewCreated, because every handler uses
     * googleMap, which is set only now.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnMarkerClickListener { onMarkerSelected(it) }
        this.googleMap.setOnMapClickListener { onMapClicked(it) }

        this.googleMap.uiSettings.isZoomControlsEnabled = true

        setupObservers()
    }

    /**
     * loadBuildingIcon runs before the map request, which gives the logo a head start before the
     * first markers are drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBuildingIcon()

        (childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment)
            .let {
                it.getMapAsync(this)
            }

        requireActivity().apply {
            // Binding the provider to viewLifecycleOwner at RESUMED shows the filter menu only
            // while this view is resumed, and removes it with the view.
            addMenuProvider(object :
                MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return if (menuItem.itemId == R.id.menu_locations_filter) {
                        viewModel.onClickFilter()
                        true
                    } else false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.locations_menu, menu)
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // action buttons listeners
        setupListeners()
    }

    /**
     * The result is set on buildingIcon, not pushed to existing markers. Markers built before it
     * is ready get a null icon until they are rebuilt or reselected.
     */
    @UiThread
    private fun loadBuildingIcon() {
        bgWork {
            // Glide's submit().get() waits for the image at iconImageSize square, and
            // createScaledBitmap forces that exact size for circleCrop.
            val buildingBitmap = Bitmap.createScaledBitmap(Glide
                .with(this@AmenitiesMapFragment)
                .asBitmap()
                .load(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT))
                .submit(iconImageSize, iconImageSize)
                .get(), iconImageSize, iconImageSize, true
            )

            val bitmap: Bitmap =
                Bitmap.createBitmap(buildingBitmap.width, buildingBitmap.height, buildingBitmap.config)
            Canvas(bitmap).apply {
                // White is drawn under the logo, so its transparent areas become white inside the
                // circle.
                drawColor(Color.WHITE)
                drawBitmap(
                    buildingBitmap,
                    0f,
                    0f,
                    null
                )
            }

            buildingIcon = circleCrop(bitmap)
        }
    }

    private fun onWebClick(view: View) {
        viewModel.web?.let { binding.imgWeb.context.browse(it) }
    }

    private fun onCallClick(view: View) {
        // show phone call intent
        viewModel.phone?.let {
            binding.imgCall.context.makeCallIntent(it)
        }
    }

    private fun onEmailClick(view: View) {
        viewModel.email?.let {
            binding.imgEmail.context.sendEmailIntent(it)
        }
    }

    private fun onFacebookClick(view: View) {
        viewModel.facebook?.let {
            // The Facebook value goes through validateUrl before browse, unlike the web address in
            // onWebClick.
            binding.imgFacebook.context.browse(validateUrl(it))
        }
    }
}
