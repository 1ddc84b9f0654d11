package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.ReviewHubTrackingManager
import com.veltavo.fnplus.shared.network.repositories.recipe.ReviewRepository
import com.fenbevex.android.foodnetwork.activities.review.list.ReviewListViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Produces ReviewListViewModel. Only the review repository and the review hub tracking manager are
 * needed, and `parameters` is ignored.
 */
object RecipeReviewsViewModelFactory : Function2<Scope, a, ReviewListViewModel> {
    override fun invoke(scope: Scope, parameters: a): ReviewListViewModel {
        return ReviewListViewModel(
            scope.f(ReviewRepository::class, null, null),
            scope.f(ReviewHubTrackingManager::class, null, null)
        )
    }
}
