package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesTracker
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesViewModel
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesViewModelDefinition : Function2<Scope, DefinitionParameters, PreferencesViewModel> {

    /**
     * The parameter set is ignored. A missing definition for any of the three types makes the
     * lookup throw before the constructor runs.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = PreferencesViewModel(
        scope.get(PreferencesRepository::class),
        scope.get(PreferencesTracker::class),
        scope.get(SharedPreferencesUtils::class)
    )
}
