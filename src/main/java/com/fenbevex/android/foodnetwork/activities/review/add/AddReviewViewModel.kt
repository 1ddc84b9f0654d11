package com.fenbevex.android.foodnetwork.activities.review.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics as ReviewTrackingManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeReviewsDataModel
import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository as RecipeReviewsRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainMaybe
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.retryWithDelay
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoMaybe
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * ViewModel for the Add/Edit Review activity
 */
class AddReviewViewModel(
    private val recipeRepository: RecipeRepository,
    private val recipeReviewsRepository: RecipeReviewsRepository,
    private val createRecipeReviewTrackingManager: ReviewTrackingManager,
    private val userSession: DeviceSessionProvider
) : BaseViewModel() {

    /**
     * Chooses between update and create in onSubmitClicked; it stays false until fetchReviewItem
     * succeeds, so a submit before that takes the create path.
     */
    private var reviewExists = false
    /**
     * Set once the stored self review has loaded, so a later server fetch neither replaces the
     * shown review nor shows the sheet and tracks the page again.
     */
    private var reviewPosted = false
    /**
     * These three stay empty strings until onReviewFetched runs, and requests made earlier send
     * them as they are.
     */
    private var recipeId = ""
    private var recipeSlug = ""
    private var recipeSelfLink = ""

    /**
     * State holders
     */
    private val loadingVisible = MutableLiveData(true)
    private val ratingSheetVisible = MutableLiveData(false)
    private val submitVisible = MutableLiveData(false)
    private val retryVisible = MutableLiveData(false)
    private val reviewModelState = SingleLiveEvent<ReviewModelView>()

    /**
     * State accessors
     */
    val loadingVisibleData: LiveData<Boolean> = loadingVisible
    val ratingSheetData: LiveData<Boolean> = ratingSheetVisible
    val submitVisibleData: LiveData<Boolean> = submitVisible
    val retryVisibleData: LiveData<Boolean> = retryVisible
    val reviewModelLive: LiveData<ReviewModelView> = reviewModelState

    /**
     * Helper method for updating the loading state
     */
    private fun updateLoadingState(showRatingSheet: Boolean = false,
                                   showLoading: Boolean = false,
                                   showSubmit: Boolean = false ,
                                   showRetry: Boolean = false) {
        // All four flags are posted every time, so any flag not passed is reset to false.
        // postValue applies them later on the main thread, not at once.
        ratingSheetVisible.postValue(showRatingSheet)
        loadingVisible.postValue(showLoading)
        submitVisible.postValue(showSubmit)
        retryVisible.postValue(showRetry)
    }

    /**
     *  Handle the save state request
     *
     *  @param reviewModelView The new rating/comment to be stored
     */
    fun onSubmitClicked(reviewModelView: ReviewModelView) {
        // The update path needs recipeSelfLink, which is only set when the server returned a self
        // review.
        if (reviewExists) {
            submitReviewContent(reviewModelView.rating, reviewModelView.content)
        } else {
            saveRating(reviewModelView.rating, reviewModelView.content)
            // Only the create path is tracked, and tracking runs at once rather than waiting for
            // the request to succeed.
            trackRatingChanged(reviewModelView.content, reviewModelView.rating.valueOrZero())
        }
    }

    /**
     * Helper method for tracking review shown/page load
     */
    private fun trackReviewShown() {
        createRecipeReviewTrackingManager.trackPageLoad()
    }

    /**
     * Helper method for tracking a changed rating
     *
     * @param content Review description
     * @param rating Review rating
     */
    private fun trackRatingChanged(content: String, rating: Int) {
        createRecipeReviewTrackingManager.trackSubmitReview(rating, content.isNotBlank())
    }

    /**
     * Load up a recipe given its link
     *
     * @param recipeLink The link to the recipe
     */
    fun loadRecipe(recipeLink: String) {
        // Both loads run at the same time. If the stored review arrives first, it wins and the
        // server result only fills in the ids and links.
        loadReviewSummary(recipeLink)
        fetchReviewItem(recipeLink)
    }

    /**
     * Handler for the delete review action
     */
    fun onDeleteReviewClicked() {
        deleteReview()
    }

    /**
     *  Deletes the review from the server
     */
    private fun deleteReview() {
        // The stored self review is removed only after the server delete succeeds. An error in
        // either step goes to onDeleteReviewError.
        val request = recipeReviewsRepository.deleteReview(recipeSelfLink)
                .flatMapCompletable { response ->
                    //  Chain the self review removal on the delete request
                    createDeleteReviewRequest(response)
                }

        // The loading state is shown on subscribe; the result callbacks run on the main thread.
        val updateReviewRequest = request
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .doOnSubscribe { onDeleteReviewSubscribe(it) }
                .subscribe(
                        { onDeleteReviewComplete() },
                        { onDeleteReviewError(it) }
                )

        // Added to compositeDisposable so the request is disposed with the ViewModel.
        compositeDisposable.add(updateReviewRequest)
    }

    /**
     *  Shows the loading screen while the review is deleted
     */
    private fun onDeleteReviewSubscribe(disposable: Disposable) = updateLoadingState(showLoading = true)

    /**
     *  Shows the retry state once the review was deleted
     */
    private fun onDeleteReviewComplete() = updateLoadingState(showRetry = true)

    /**
     *  Shows the rating sheet again if the deletion fails
     */
    private fun onDeleteReviewError(throwable: Throwable) = updateLoadingState(showRatingSheet = true)

    /**
     *  Updates the review after already getting the first review (if it exists).
     *
     *  @param rating New rating of the review
     *  @param content New comment of the review
     */
    private fun submitReviewContent(rating: Int, content: String) {
        // The stored self review is updated only after the server accepts the update. The server
        // response is passed along but not used.
        val request = recipeReviewsRepository.updateReview(recipeSelfLink, rating, content)
            .flatMapCompletable { response ->
                //  Chain the stored review update on the update request
                createReviewRequest(rating, content, response)
            }

        val updateReviewRequest = request
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .doOnSubscribe { onSubmitReviewSubscribe(it) }
            .subscribe(
                { onSubmitReviewComplete() },
                { onSubmitReviewError(it) }
            )

        compositeDisposable.addAll(updateReviewRequest)
    }

    /**
     *  Posts the review to the server
     *
     *  @param rating New rating of the review
     *  @param content New comment of the review
     */
    private fun saveRating(rating: Int, content: String) {
        // recipeSlug holds the createReviewLink from the fetched model, not the slug passed to
        // loadRecipe.
        val saveRatingRequest = recipeReviewsRepository.createReview(recipeSlug, recipeId, rating, content)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { onSaveRatingSubscribe(it) }
            .subscribe(
                { onSaveRatingSuccess(it) },
                { onSaveRatingError(it) }
            )

        compositeDisposable.addAll(saveRatingRequest)
    }

    /**
     *  Creates the update request for the current review
     *
     *  @param rating New rating of the review
     *  @param content New comment of the review
     *  @param response The update request response
     */
    private fun createReviewRequest(rating: Int, content: String, response: RecipeSelfReview) =
        recipeRepository.updateSelfReview(userSession.getSessionToken(), recipeId, rating.toFloat(), content)

    /**
     *  Shows the loading screen while the review is updated
     */
    private fun onSubmitReviewSubscribe(disposable: Disposable) = updateLoadingState(showLoading = true)

    /**
     *  Shows the loading screen while the rating is saved
     */
    private fun onSaveRatingSubscribe(disposable: Disposable) = updateLoadingState(showLoading = true)

    /**
     *  Shows the submitted state once the rating was saved
     */
    private fun onSaveRatingSuccess(review: RecipeSelfReview) = updateLoadingState(showSubmit = true)

    /**
     *  Shows the rating sheet again if saving the rating fails
     */
    private fun onSaveRatingError(throwable: Throwable) = updateLoadingState(showRatingSheet = true)

    /**
     *  Shows the submitted state once the review was updated
     */
    private fun onSubmitReviewComplete() = updateLoadingState(showSubmit = true)

    /**
     *  Shows the rating sheet again if the update fails
     */
    private fun onSubmitReviewError(throwable: Throwable) = updateLoadingState(showRatingSheet = true)

    /**
     *  Removes the stored self review after the server deletion
     *
     *  @param reviews The delete request response
     */
    private fun createDeleteReviewRequest(reviews: ResponseBody)
        = recipeRepository.removeSelfReview(userSession.getSessionToken(), recipeId)

    /**
     *  Creates an observable to handle subscriptions to the summary
     */
    private fun loadReviewSummary(slug: String) {
        // On a Maybe, subscribe(onSuccess, onError) ignores completion. If no review is stored,
        // the loading state stays up until the server fetch settles it.
        val getReviewSummary = recipeRepository.observeSelfReview(userSession.getSessionToken(), slug)
                .subscribeOnIoMaybe()
                .observeOnMainMaybe()
                .doOnSubscribe { onLoadSummarySubscribe(it) }
                .subscribe(
                    { onLoadSummarySuccess(it) },
                    { onLoadSummaryError(it) }
                )
        compositeDisposable.add(getReviewSummary)
    }

    /**
     *  Hit if summary fetching is successful. If successful we provide that data to the UI
     *
     *  @param review: Current review if any exists
     */
    private fun onLoadSummarySuccess(review: RecipeReview) {
        // Set before the model is published so that onReviewFetched, which runs later, leaves this
        // review in place.
        reviewPosted = true

        // Assigned with value rather than postValue; observeOnMainMaybe puts this on the main
        // thread.
        reviewModelState.value =
                ReviewModelView(
                        review.reviewRating.toInt(),
                        review.reviewContent
                )

        updateLoadingState(showRatingSheet = true)
        trackReviewShown()
    }

    /**
     *  Hit if something bad happened during the summary fetching
     */
    private fun onLoadSummaryError(throwable: Throwable) {
        Timber.e(throwable, "Error during details fetching")
        // With no arguments, every flag is set to false, hiding the loading screen without showing
        // retry or the sheet.
        updateLoadingState()
    }

    /**
     *  Hit if the summary resource is loading. This tells the UI to put up the loading screen
     */
    private fun onLoadSummarySubscribe(disposable: Disposable) {
        updateLoadingState(showLoading = true)
    }

    /**
     *  Creates an observable to handle subscriptions recipe loading
     *
     *  @param slug The url path segment to the recipe
     */
    private fun fetchReviewItem(slug: String) {
        // doOnSubscribe sits below retryWithDelay, which resubscribes only upstream, so the
        // loading state is set once and not on every retry.
        val getRecipe = recipeReviewsRepository
            .getRecipeReviews(slug)
            .retryWithDelay(3, 400)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { onFetchReviewSubscribe(it) }
            .subscribe(
                { onReviewFetched(it) },
                { onReviewFetchError(it) }
            )

        compositeDisposable.add(getRecipe)
    }

    /**
     *  Hit if detailed review fetching is successful. If successful we provide that data to the UI
     *
     *  @param model: Current review if any exists
     */
    private fun onReviewFetched(model: RecipeReviewsDataModel) {
        val self = model.selfReview
        reviewExists = self != null
        recipeId = model.recipeId
        recipeSlug = model.createReviewLink
        // Stays an empty string when the user has no review on the server.
        recipeSelfLink = model.selfReview?.links?.self?.href ?: ""

        // The server review is shown only when no stored review has been published yet.
        if (reviewExists && !reviewPosted) {
            reviewModelState.value =
                ReviewModelView(
                    self?.rating?.toInt() ?: 0,
                    self?.reviewBody ?: ""
                )
        }

        // When the stored review was already shown, the sheet and page-load tracking are not
        // repeated.
        if (!reviewPosted) {
            updateLoadingState(showRatingSheet = true)
            trackReviewShown()
        }
    }

    /**
     *  Hit if something bad happened during the review fetching
     */
    private fun onReviewFetchError(throwable: Throwable) {
        Timber.e(throwable, "Error during details fetching")
        updateLoadingState(showRatingSheet = reviewPosted)
    }

    /**
     *  Hit if the detailed review resource is loading. This tells the UI to put up the loading screen
     */
    private fun onFetchReviewSubscribe(disposable: Disposable) = updateLoadingState(showLoading = true)
}
