package eu.dralania.sharryaccess.domain.entity

import com.mitanix.base.data.repository.LiveEvent

/**
 * An event delivered once to each observer: base's LiveEvent.
 */
typealias SingleLiveEvent<T> = LiveEvent<T>
