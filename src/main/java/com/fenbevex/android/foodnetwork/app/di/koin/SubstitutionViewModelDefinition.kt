package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.details.SubstitutionsAnalytics
import com.veltavo.fnplus.shared.network.repositories.recipe.SubstitutionRepository
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.SubstitutionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubstitutionViewModelDefinition : Function2<Scope, DefinitionParameters, SubstitutionViewModel> {

    /**
     * Nothing comes from the parameter set, so each instance depends only on what the scope can
     * resolve.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = SubstitutionViewModel(
        scope.get(SubstitutionRepository::class),
        scope.get(SubstitutionsAnalytics::class),
        scope.get(RecipeEnhancedTracker::class)
    )
}
