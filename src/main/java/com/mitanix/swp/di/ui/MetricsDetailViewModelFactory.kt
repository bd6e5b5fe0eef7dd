/*
 * Koin definition that builds a MetricsDetailViewModel from the lookup parameters, ignoring the
 * scope.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsDetailViewModelFactory : Function2<Scope, DefinitionParameters, MetricsDetailViewModel> {
    /**
     * Expects a Bundle as parameter 0 of the lookup and passes it unchanged to the constructor as
     * its only argument.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MetricsDetailViewModel = MetricsDetailViewModel(parameters.elementAt(0, Bundle::class))
}
