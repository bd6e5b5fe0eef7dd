/*
 * Lists the transport kinds, each tied to the drawable resource used as its icon.
 */
package com.mitanix.component_transport.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.component_transport.R

/**
 * Each constant passes its icon resource id through the constructor, so every kind needs a
 * matching drawable.
 */
enum class PublicTransportType(@param:DrawableRes val transportIcon: Int) {
    FERRY(R.drawable.ic_transport_ferry),
    BUS(R.drawable.ic_transport_bus),
    FUNICULAR(R.drawable.ic_transport_funicular),
    SUBWAY(R.drawable.ic_transport_subway),
    TRAM(R.drawable.ic_transport_tram),
    TROLLEYBUS(R.drawable.ic_transport_trolleybus)
}
