/*
 * Backs the event detail screen. It resolves which event to show from the screen arguments or from
 * deep link extras, then gets a repository bound to that id. It exposes that repository's event as
 * LiveData, with derived streams for the description, images and each action button's visibility.
 * Creating the screen starts the repository's auto refresh and sends a detail analytics event.
 */
package com.mitanix.feature_event.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.nav.DeepLink.getDeepLinkExtras
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventSourceType
import com.mitanix.feature_event.data.EventDetailRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EventDetailViewModel internal constructor(override val arguments: Bundle?): BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    /**
     * A positive id in the plain arguments wins. Otherwise the deep link extras are checked, and 0
     * means neither gave an id. For example, arguments holding eventItemId 0 fall through to the
     * deep link value.
     */
    var itemId: Long = arguments?.getLong("eventItemId")?.takeIf { it > 0} ?: arguments?.getDeepLinkExtras()?.getLong("eventItemId")?.takeIf { it > 0} ?: 0L

    /**
     * The id is handed to the repository when it is first resolved. Here that happens while
     * `event` is initialised, so itemId must be set before that line runs.
     */
    private val repository: EventDetailRepository by inject { parametersOf(itemId) }
    val event: MutableLiveData<Event> = repository.entity

    init {
        // The blocking progress follows the repository's first fetch only, so later refreshes do
        // not block the screen.
        setBlockingProgressLiveData(repository.fetchingFirstTime)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        repository.autoRefresh()

        sendDetailAnalytics("DetailView")
    }

    fun sendDetailAnalytics(action: String) {
        sendAnalytics(label = itemId.toString(), action = action, context = "event")
    }

    /**
     * The description is turned into styled text through the base class's markdown helper. A
     * missing event or description yields null.
     */
    val eventDescription: LiveData<Spanned> = Transformations.map(repository.entity) { it.toMarkdownDescription() }

    val callVisible: LiveData<Boolean> = Transformations.map(event) { it.hasPhone() }
    val webVisible: LiveData<Boolean> = Transformations.map(event) { it.hasWebLink() }
    val facebookVisible: LiveData<Boolean> = Transformations.map(event) { it.hasFacebookLink() }
    val mapVisible: LiveData<Boolean> = Transformations.map(event) { it.hasGps() }
    val images: LiveData<List<Image>> = Transformations.map(event) { it.extractImages() }

    private fun Event?.extractImages(): List<Image>? = this?.images

    /**
     * A null event, a null phone or a blank phone all count as having no phone.
     */
    private fun Event?.hasPhone(): Boolean = !this?.phone.isNullOrBlank()

    private fun Event?.hasWebLink(): Boolean = this?.url?.isNotBlank() == (this?.source != EventSourceType.FACEBOOK)

    private fun Event?.hasFacebookLink(): Boolean = this?.url?.isNotBlank() == (this?.source == EventSourceType.FACEBOOK)

    private fun Event?.hasGps(): Boolean = this?.gps != null

    private fun Event?.toMarkdownDescription(): Spanned? = this?.description?.let { markdown.toMarkdown(it) }
}
