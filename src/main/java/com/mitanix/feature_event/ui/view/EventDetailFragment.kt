/*
 * Shows the detail of one event by observing the view model's event and images and filling the
 * subtitle and photo gallery from them. The action cards (call, web, Facebook, map and calendar)
 * read the latest event value at tap time, so taps before the event loads do nothing. Most actions
 * send an analytics tag through the view model before launching an external app or screen.
 * onViewCreated must run the setup after the view exists, because every lookup here goes through
 * requireView().
 */
package com.mitanix.feature_event.ui.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.extension.startMapActivity
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.feature_event.R
import com.mitanix.feature_event.databinding.EventDetailFragmentBinding
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import org.jetbrains.anko.browse
import org.jetbrains.anko.find

class EventDetailFragment : BaseSwpDetailFragment<EventDetailFragmentBinding, EventDetailViewModel>(
    EventDetailViewModel::class,
    R.layout.event_detail_fragment
) {

    /*ANALYTICS*/
    private val screenName = "Events_Detail"

    override val analyticsScreenName: String get() = screenName

    /*PUBLIC*/
    private val sharedElementViews: List<View>
        get() {
        // Resolved from the current view on each access, so this must not be read before the layout is
        // inflated. The photo view is looked up inside the gallery layout.
        return listOf(
            requireView().findViewById<View>(R.id.txtType),
            requireView().findViewById<View>(R.id.txtTitle),
            requireView().findViewById<ImageGalleryView>(R.id.imageGallery).find<View>(R.id.imgPhoto),
            requireView().findViewById<View>(R.id.txtSubtitle)
        )
    }

    /**
     * Builds a new list on every call, so it always returns four views and never null, even though
     * the signature allows null.
     */
    override fun getSharedElementViewList(): List<View>? {
        return sharedElementViews
    }

    /*PRIVATE*/
    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed. A null
        // event clears the subtitle text.
        viewModel.event.observe(viewLifecycleOwner, ::updateSubtitle)
        viewModel.images.observe(viewLifecycleOwner, ::updateImages)
    }

    private fun setupListeners() {
        // Each handler reads viewModel.event.value only when tapped, so any card tapped before the
        // event loads has no effect.
        requireView().findViewById<View>(R.id.cardCall).setOnClickListener(::onCallClick)
        requireView().findViewById<View>(R.id.cardWeb).setOnClickListener(::onWebClick)
        requireView().findViewById<View>(R.id.cardFacebook).setOnClickListener(::onFacebookClick)
        requireView().findViewById<View>(R.id.cardMap).setOnClickListener(::onNavigateClick)
        requireView().findViewById<View>(R.id.cardCalendar).setOnClickListener(::onCalendarClick)
    }

    /*EVENTS*/
    private fun updateSubtitle(event: Event?) {
        binding.txtSubtitle.text = event?.dateHumanized
    }

    private fun updateImages(images: List<Image>?) {
        // The list is passed straight through, including null.
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery).images = images
    }

    private fun onCallClick(v: View) {
        // Analytics is sent only when a phone number exists, so a tap on an event without one
        // neither logs nor dials.
        viewModel.event.value?.phone?.let {
            viewModel.sendDetailAnalytics("CallTap")
            requireContext().makeCallIntent(it)
        }
    }

    private fun onWebClick(v: View) {
        viewModel.event.value?.url?.run {
            viewModel.sendDetailAnalytics("OpenOnWeb")
            // The raw url goes through validateUrl before it reaches browse.
            requireContext().browse(validateUrl(this))
        }
    }

    private fun onFacebookClick(v: View) {
        viewModel.event.value?.url?.run {
            viewModel.sendDetailAnalytics("OpenOnFacebook")
            requireContext().browse(validateUrl(this))
        }
    }

    private fun onNavigateClick(v: View) {
        // "NavigateTap" is logged as soon as gps is present, before safeLet is given lat and lng,
        // so it can be logged even when no map opens.
        viewModel.event.value?.let { event ->
            event.gps?.let { gps ->
                viewModel.sendDetailAnalytics("NavigateTap")
                safeLet(gps.lat, gps.lng) { lat, lng ->
                    requireContext().startMapActivity(lat, lng, event.name)
                }
            }
        }
    }

    private fun onCalendarClick(v: View) {
        viewModel.event.value?.let { event ->
            viewModel.sendDetailAnalytics("AddToCalendar")
            addToCalendar(
                event.dateFrom,
                event.dateTo,
                event.name,
                event.description,
                event.placeName
            )
        }
    }

    /**
     * Each date string is parsed with getDateTimeFromApiDateTimeString and sent as epoch
     * milliseconds. A null date adds no begin or end extra, and a null name adds no title.
     */
    private fun addToCalendar(
        dateTimeFrom: String?,
        dateTimeTo: String?,
        name: String?,
        description: String?,
        placeName: String?
    ) {
        val calIntent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            dateTimeFrom?.let {
                putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    getDateTimeFromApiDateTimeString(it).millis
                )
            }
            dateTimeTo?.let {
                putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    getDateTimeFromApiDateTimeString(it).millis
                )
            }
            name?.let { putExtra(CalendarContract.Events.TITLE, it) }
            // Description and location are put even when null, which stores a null extra rather
            // than skipping the key.
            putExtra(CalendarContract.Events.DESCRIPTION, description)
            putExtra(CalendarContract.Events.EVENT_LOCATION, placeName)
        }
        try {
            startActivity(calIntent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the calendar intent; nothing to open.
        }
    }

    /*LIFECYCLE*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup follows super.onViewCreated, since the observers, listeners and gallery lookup
        // need the created view and viewLifecycleOwner.
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
        // The dialog gets the tapped photo plus the view model's current image list, which is null
        // if images have not loaded. The second lambda argument is ignored.
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery).onImageClickListener = { photo, _ ->
            showGalleryDialog(
                childFragmentManager,
                photo,
                viewModel.images.value
            )
        }
        // Logged every time the view is created, so a recreated view logs "DetailView" again.
        viewModel.sendDetailAnalytics("DetailView")
    }
}
