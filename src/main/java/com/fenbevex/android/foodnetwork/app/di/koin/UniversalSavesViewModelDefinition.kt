package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UniversalSavesViewModelDefinition : Function2<Scope, DefinitionParameters, UniversalSavesViewModel> {

    /**
     * The definition parameters are ignored, and argument order must match the constructor.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = UniversalSavesViewModel(
        scope.get(RecipeSaveAnalytics::class),
        scope.get(ConfigRepository::class)
    )
}
