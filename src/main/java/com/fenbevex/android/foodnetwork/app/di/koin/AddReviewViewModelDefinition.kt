package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeReviewRepository
import com.fenbevex.android.foodnetwork.activities.review.add.AddReviewViewModel
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository

import org.koin.core.parameter.a
import org.koin.core.scope.Scope

object AddReviewViewModelDefinition : Function2<Scope, a, AddReviewViewModel> {

    /**
     * Two different recipe repositories are injected, RecipeRepository and RecipeReviewRepository.
     * Their positions must match AddReviewViewModel's constructor.
     */
    override fun invoke(scope: Scope, parameterSet: a) = AddReviewViewModel(
        scope.f(RecipeRepository::class),
        scope.f(RecipeReviewRepository::class),
        scope.f(CreateReviewAnalytics::class),
        scope.f(DeviceSessionProvider::class)
    )
}
