/*
 * Builds RecipeReviewsViewModel for Koin from two dependencies resolved in the calling scope by
 * class alone.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.ReadReviewAnalytics
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository
import com.fenbevex.android.foodnetwork.activities.review.list.RecipeReviewsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces RecipeReviewsViewModel. Only the recipe repository and the read-review analytics are
 * needed, and `parameters` is ignored.
 */
object RecipeReviewsViewModelFactory : Function2<Scope, DefinitionParameters, RecipeReviewsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecipeReviewsViewModel {
        // This RecipeRepository is the shared network one from the veltavo package, not the
        // repositories class in this app's own package that the recipe detail factory uses.
        // Arguments are passed in constructor order.
        return RecipeReviewsViewModel(
            scope.get(RecipeRepository::class, null, null),
            scope.get(ReadReviewAnalytics::class, null, null)
        )
    }
}
