/*
 * Supplies a Koin definition that constructs a fresh ForbiddenEmailViewModel on each call; the
 * scope and parameters are not read, so nothing is injected.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForbiddenEmailViewModelFactory : (Scope, DefinitionParameters) -> ForbiddenEmailViewModel {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ForbiddenEmailViewModel =
		ForbiddenEmailViewModel()
}
