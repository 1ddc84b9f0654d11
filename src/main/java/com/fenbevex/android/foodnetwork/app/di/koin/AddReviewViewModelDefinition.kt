/*
 * Builds an AddReviewViewModel for Koin by resolving its four constructor dependencies from the
 * requesting scope. The parameter set is ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository as RecipeReviewRepository
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewViewModel
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddReviewViewModelDefinition : Function2<Scope, DefinitionParameters, AddReviewViewModel> {

    /**
     * Two different RecipeRepository types are injected, and the shared one goes in through the
     * RecipeReviewRepository alias, so the alias decides what fills the second argument. Argument
     * order must match the constructor.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = AddReviewViewModel(
        scope.get(RecipeRepository::class),
        scope.get(RecipeReviewRepository::class),
        scope.get(CreateReviewAnalytics::class),
        scope.get(DeviceSessionProvider::class)
    )
}
