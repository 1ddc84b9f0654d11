/*
 * Posts a new recipe review and records it locally while it awaits moderation. The API proxy is
 * picked from the review's create URL, and the request runs on the io scheduler with results
 * delivered on the main thread. Each subscribe { } block gets the NewReviewActivity as it. A
 * successful post saves the returned item through ReviewsOnModerationRepository and then
 * unregisters the activity's network receiver. A failed post logs the error and shows a generic
 * error snackbar.
 */
package com.fenbevex.android.foodnetwork.reviews.newreview

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.recipe.ReviewsOnModerationRepository
import com.fenbevex.android.foodnetwork.api.ApiManager
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.logValue
import com.fenbevex.android.foodnetwork.interfaces.extensions.observeOnMainThread
import com.fenbevex.android.foodnetwork.interfaces.extensions.subscribeOnIo
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import rx.Observable
import javax.inject.Inject

class NewReviewPresenter : ContentPresenter<NewReviewActivity, ContentItem>() {
    companion object {
        val tag = NewReviewPresenter::class.java.simpleName
    }

    @Inject
    lateinit var apiManager: ApiManager
    @Inject
    lateinit var reviewsOnModerationRepository: ReviewsOnModerationRepository
    @Inject
    lateinit var configPresentationProvider: ConfigPresentationProvider

    /**
     * The rating is sent in its toString form, next to the review text and recipe id, and the
     * create URL serves as both proxy key and request path.
     */
    fun postReview(review: NewReviewActivity.Companion.NewReview) {
        subscribe { it.initPresenter() }

        // Missing response fields fall back to a 0 rating or empty strings, so the saved item
        // holds no nulls. The body keeps the locally typed text. Errors are logged under tag and shown
        // to the user.
        val call = apiManager.proxyForPath(review.createRecipeUrl)
                .fetchCollectionItemDetail(review.createRecipeUrl,
                        review.rating.toString(),
                        review.text,
                        review.recipeId)

        // Posted reviews are kept locally until they pass moderation
        call.subscribeOnIo()
                .observeOnMainThread()
                .doOnNext { item ->
                    reviewsOnModerationRepository.saveAwaitingReview(review.recipeId,
                            RecipeReviewItemPresentation(item.id,
                                    RatingPresentation(item.rating?.toFloat() ?: 0f, item.text ?: ""),
                                    review.text,
                                    item.displayName ?: "",
                                    item.timestamp ?: "",
                                    item.links?.link?.self ?: ""))
                }
                .subscribe({ subscribe { it.unregisterNetworkReceiver() } },
                        { error ->
                            error.logValue(tag)
                            // This also catches an exception thrown while saving in doOnNext,
                            // because RxJava passes it to onError, so a failed local save shows
                            // the same snackbar.
                            subscribe { it.showSnackbar(it.getString(R.string.error_generic)) }
                        })

    }

    /**
     * A stream that never emits or completes, so this presenter delivers no content of its own and
     * all its work goes through postReview.
     */
    override fun createObservable(): Observable<ContentItem> = Observable.never<ContentItem>()
}
