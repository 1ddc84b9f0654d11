package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.UniversalSavesImportViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UniversalSavesImportViewModelDefinition : Function2<Scope, DefinitionParameters, UniversalSavesImportViewModel> {

    /**
     * ImportedRecipeViewModelDefinition also resolves these three types, so the two view models
     * share instances when the types are registered as singles.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = UniversalSavesImportViewModel(
        scope.get(UniversalSavesRepository::class),
        scope.get(RecipeSaveAnalytics::class),
        scope.get(ImportedRecipeAnalytics::class)
    )
}
