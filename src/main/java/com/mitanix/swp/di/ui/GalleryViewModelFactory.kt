/*
 * Koin definition that constructs a GalleryViewModel from a Bundle given when the view model is
 * looked up.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GalleryViewModelFactory : Function2<Scope, DefinitionParameters, GalleryViewModel> {
    /**
     * The Bundle is taken from parameter index 0, and the scope is never consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalleryViewModel = GalleryViewModel(parameters.elementAt(0, Bundle::class))
}
