/*
 * Returns a new SettingsViewModel on every call; it takes no dependencies, so this definition
 * reads neither the scope nor the parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): SettingsViewModel = SettingsViewModel()
}
