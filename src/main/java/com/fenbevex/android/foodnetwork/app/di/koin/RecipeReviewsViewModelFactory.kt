package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.ReviewHubTrackingManager
import com.veltavo.fnplus.shared.network.repositories.recipe.ReviewRepository
import com.fenbevex.android.foodnetwork.activities.review.list.ReviewListViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces ReviewListViewModel. Only the review repository and the review hub tracking manager are
 * needed, and `parameters` is ignored.
 */
object RecipeReviewsViewModelFactory : Function2<Scope, DefinitionParameters, ReviewListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewListViewModel {
        return ReviewListViewModel(
            scope.get(ReviewRepository::class, null, null),
            scope.get(ReviewHubTrackingManager::class, null, null)
        )
    }
}
