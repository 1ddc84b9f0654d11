/*
 * Backs the recipe detail screen by loading a recipe into recipeData, either directly or by link
 * merged with shop navigation items. Every write to recipeData reaches recipeObserver, which loads
 * the note, the saved flags of related items and the saved and meal-plan state, then reports the
 * load time. Screen actions run as RxJava chains kept in the base compositeDisposable: saving to
 * or removing from the meal plan, adding shopping items, sharing and submitting reviews. Results
 * come back through LiveData and one-shot SingleLiveEvent fields that the screen observes. Most
 * track methods read the current recipeData value and do nothing until a recipe is loaded.
 * Construction starts a timer, a forever observer and the config and nav-variant fetches, so
 * onCleared must run to stop them.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import com.veltavo.fnplus.shared.analytics.extensions.toProvider
import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.RecipeDetailAnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.veltavo.fnplus.shared.network.model.assetstate.AssetState
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemAddedModel
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainMaybe
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker
import com.fenbevex.android.foodnetwork.analytics.data.RecipeItemAnalytics
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeReviewUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.ReviewSubmissionState
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.models.pojo.mapToIQProvider
import com.fenbevex.android.foodnetwork.repositories.RecipeDetailsNavRepository
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * The public track methods are mostly one-line forwards that read recipeData. The load, save,
 * share and shopping methods set and clear the shared loading flag and post to the error channels.
 */
class RecipeDetailViewModel(
    private val database: ITKRoomDatabase,
    private val notesRepository: NotesRepository,
    private val recipeRepository: RecipeRepository,
    private val itemStateRepository: SavedStateRepository,
    private val userSession: DeviceSessionProvider,
    private val shareRecipeRepository: ShareRecipeRepository,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    private val analyticsRepository: AnalyticsRepository,
    private val trackingManager: RecipeAnalyticsTracker,
    private val createRecipeReviewTrackingManager: CreateReviewAnalytics,
    private val recipeDetailsTrackingManager: RecipeEnhancedTracker,
    private val unifiedConfigPresentationProvider: ConfigRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListTrackingManager: ShoppingListTrackingManager,
    private val mealPlanRepository: MealPlanRepositoryHub,
    private val recipeDetailsNavRepository: RecipeDetailsNavRepository,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val recipeDetailAnalyticsRepository: RecipeDetailAnalyticsRepository,
    private val ingredientPeekTrackingManager: IngredientPeekAnalytics,
    private val newRelicReporter: NewRelicReporter,
    private val shopTrackingManager: ShopAnalytics
) : BaseViewModel() {
    //data
    private val recipeNote = MutableLiveData<RecipeNote>()
    /**
     * Signalled when a guest tries to submit a review; it carries no payload.
     */
    private val loginRequiredEvent = SingleLiveEvent<Unit>()
    /**
     * Carries the item to act on for saving: the current recipe from toggleSaveRecipe, or an item
     * the caller supplies through setSelectedRecipeNote.
     */
    private val saveRecipeEvent = SingleLiveEvent<CollectionItem>()
    /**
     * Posted true by pollTimer on every tick; no line in this class posts false to it.
     */
    private val progressVisible = SingleLiveEvent<Boolean>()
    /**
     * Mirrors saves.exists from the asset state and decides the save or unsave branch in
     * toggleSaveRecipe.
     */
    private val savedState = MutableLiveData<Boolean>()
    /**
     * Saved flag keyed by related item id, as emitted by observeSavedFlags for the ids gathered in
     * loadRelatedRecipes.
     */
    private val relatedRecipesState = MutableLiveData<Map<String, Boolean>>()
    private val shoppingResult = SingleLiveEvent<ShoppingItemAddedModel>()
    /**
     * Shared busy flag, exposed through getNavigationItemLiveData. Each flow that sets it clears
     * it on its own success or error path.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Mirrors in_my_meal_plan from the asset state. It starts false and chooses the add or remove
     * path in setRecipeNoteId.
     */
    private val recipeSaved = MutableLiveData<Boolean>(false)
    /**
     * Posts true after a meal-plan add succeeds and false after it fails; unsaveSucceeded below
     * does the same for removal.
     */
    private val saveSucceeded = SingleLiveEvent<Boolean>()
    private val unsaveSucceeded = SingleLiveEvent<Boolean>()
    private val nutritionEnabled = SingleLiveEvent<Boolean>()
    private val navTestVariant = SingleLiveEvent<RecipeDetailsNavTestVariant>()
    private val errorEvent = SingleLiveEvent<Throwable>()
    private val relatedRecipesError = SingleLiveEvent<Throwable>()
    /**
     * Created with the view model and started in init, so ticks begin before any recipe is
     * requested.
     */
    private val pollTimer = RecipeRefreshTimer()
    /**
     * The single source of the displayed recipe. Each write, through setValue or postValue,
     * reaches recipeObserver and reruns onRecipeReady.
     */
    private val recipeData = MutableLiveData<RecipeUIItem>()
    private val reviewOpen = MutableLiveData<Boolean>()
    private val addedToListEvent = SingleLiveEvent<Unit>()
    /**
     * Written only by getReviewSubmissionStateValue. It starts at NONE, so the first failed or
     * skipped submission reports ERROR.
     */
    private var reviewSubmissionState = ReviewSubmissionState.NONE

    // trackers
    var pageName: String? = null
    /**
     * trackRecipeSaved reads this flag and pageName above; a null flag is passed through as is.
     * toggleSaveRecipe overwrites pageName with the save or unsave link title before it tracks.
     */
    var sponsored: Boolean? = null

    /**
     * Ignores the emitted value and reruns the follow-up loads from whatever recipeData holds at
     * that moment.
     */
    private val recipeObserver = Observer<RecipeUIItem> { onRecipeReady() }
    private var pendingSubscription: Disposable? = null
    /**
     * Kept so loadAssetState can dispose the previous state stream before it opens a new one,
     * which stops listeners stacking up after each save or reload.
     */
    private var assetStateSubscription: Disposable? = null
    /**
     * Holds the current related-flags stream so the next loadRelatedRecipes can replace it.
     */
    private var relatedStateSubscription: Disposable? = null
    /**
     * Construction time in ms. onRecipeReady reports the time elapsed since this point, so a
     * recipe that arrives 1200 ms after the view model is created is reported as 1200.
     */
    private var loadStartTime: Long = 0
    /**
     * Order matters: recipeObserver is attached here, before any load method can run, so the first
     * recipe write already triggers onRecipeReady.
     */
    init {
        loadStartTime = System.currentTimeMillis()
        // Forwards each share message from the repository into errorMessage, so share problems
        // appear on the same channel as the validation messages below.
        errorMessage.addSource(shareRecipeRepository.getShareMessage()) { message -> errorMessage.postValue(message) }
        pollTimer.start()
        // observeForever is not tied to a lifecycle, so this observer stays attached until
        // onCleared removes it.
        recipeData.observeForever(recipeObserver)
        observeConfig()
        loadNavTestVariant()

    }


    /**
     * Layout variant for the detail screen navigation test, mapped from the fetched string in
     * applyNavTestVariant.
     */
    enum class RecipeDetailsNavTestVariant {
        CONTROL,
        BOTTOM_NAV,
        UTILITY_BOTTOM_BAR
    }

    /**
     * Counts down from Long.MAX_VALUE ms with a 100 ms interval, so it keeps ticking about ten
     * times a second until onCleared cancels it.
     */
    inner class RecipeRefreshTimer : CountDownTimer(Long.MAX_VALUE, 100) {
        override fun onTick(millisUntilFinished: Long) {
            progressVisible.postValue(true)
        }

        override fun onFinish() {
        }
    }

    /**
     * Stored in AnalyticsPersistentDataManager rather than in this object, so the count outlives
     * the view model. Saving adds one and removing subtracts one, with no floor at zero.
     */
    private var mealPlanCount: Int
        get() = analyticsPersistentDataManager.getMealPlanCount()
        set(value) {
            analyticsPersistentDataManager.setMealPlanCount(value)
        }

    fun getErrorEventLiveData(): SingleLiveEvent<Throwable> = errorEvent

    fun getRelatedRecipesErrorLiveData(): SingleLiveEvent<Throwable> = relatedRecipesError

    /**
     * Exposes the SingleLiveEvent as plain LiveData, so callers cannot post to it.
     */
    fun getProgressLiveData(): LiveData<Boolean> = progressVisible

    /**
     * Returns the shared loading flag.
     */
    fun getNavigationItemLiveData(): LiveData<Boolean> = loading

    fun getSavedStateLiveData(): LiveData<Boolean> = savedState

    fun getRecipeNoteLiveData(): LiveData<RecipeNote> {
        return recipeNote
    }

    fun getLoginRequiredEvent(): LiveData<Unit> {
        return loginRequiredEvent
    }

    fun getSaveRecipeEvent(): LiveData<CollectionItem> {
        return saveRecipeEvent
    }

    fun getShoppingResult(): LiveData<ShoppingItemAddedModel> = shoppingResult

    fun getAddedToListEvent(): LiveData<Unit> = addedToListEvent

    fun getReviewOpenLiveData(): LiveData<Boolean> = reviewOpen

    fun getRecipeSavedLiveData(): LiveData<Boolean> = recipeSaved

    fun getNavTestVariantLiveData(): LiveData<RecipeDetailsNavTestVariant> = navTestVariant

    fun getSaveSucceededLiveData(): LiveData<Boolean> = saveSucceeded

    fun getUnsaveSucceededLiveData(): LiveData<Boolean> = unsaveSucceeded

    fun getRelatedRecipesStateLiveData(): LiveData<Map<String, Boolean>> = relatedRecipesState

    /**
     * Null until the first recipe is loaded.
     */
    fun getRecipeUiItem(): RecipeUIItem? = recipeData.value

    fun getRecipeTitle(): String = recipeData.value?.recipe?.title.orEmpty()


    /**
     * The direction comes from savedState, and a null value counts as not saved. Example: with
     * savedState false, pageName becomes the SaveRecipe link title and trackRecipeSaved(true)
     * fires. With savedState true, only pageName changes to the UnsaveRecipe title and nothing is
     * tracked here. Both directions post the recipe on saveRecipeEvent first.
     */
    fun toggleSaveRecipe() {
        // With no recipe loaded, nothing is posted and pageName is left unchanged.
        val recipe = recipeData.value?.recipe ?: return
        saveRecipeEvent.postValue(recipe)
        val toBeSaved = !(getSavedStateLiveData().value ?: false)
        if (toBeSaved) {

            val saveUrl = recipe.links?.save?.href

            val recipeSlug = recipe.id

            pageName = AnalyticsConstants.RecipeDetails.LinkTitle.SaveRecipe.value
            trackRecipeSaved(true)
        } else {
            val saveUrl = recipe.links?.unsave?.href
            val recipeSlug = recipe.id

            pageName = AnalyticsConstants.RecipeDetails.LinkTitle.UnsaveRecipe.value
        }
    }

    /**
     * Posts a caller-supplied item on the same channel that toggleSaveRecipe uses.
     */
    fun setSelectedRecipeNote(collectionItem: CollectionItem) {
        saveRecipeEvent.postValue(collectionItem)
    }

    /**
     * Toggles meal-plan membership of the given id. When recipeSaved is false it adds the id
     * through saveRecipeOnline; otherwise it removes it through saveRecipeLocal. loading is set
     * here and cleared by the matching success or error callback.
     */
    fun setRecipeNoteId(recipeId: String) {
        loading.postValue(true)
        if (recipeSaved.value == false) saveRecipeOnline(recipeId) else saveRecipeLocal(recipeId)
    }

    /**
     * Returns a new LiveData on each call instead of writing recipeData, so the caller must
     * observe the returned object. If no recipe is loaded, the returned LiveData never receives a
     * value.
     */
    fun submitReview(rate: Int?, text: String?): LiveData<RecipeUIItem> {
        val result = MutableLiveData<RecipeUIItem>()
        val current = recipeData.value ?: return result
        val currentReviewUi = current.recipeReviewUIItem

        // Guests get the current item with the next toggled submission state plus a login signal;
        // no request is made.
        if (userSession.isGuest()) {
            result.postValue(withState(current))
            loginRequiredEvent.setNull()
            return result
        }

        // LOADING is posted before the inputs are checked. postValue hands values to the main
        // thread, so two posts made before dispatch may reach observers only as the last one.
        result.postValue(
            current.copy(
                recipeReviewUIItem = currentReviewUi?.copy(
                    reviewSubmissionState = ReviewSubmissionState.LOADING
                )
            )
        )

        // When both rating and text are null there is nothing to send, so the LOADING value is
        // followed by the toggled state from withState.
        if (rate == null && text == null) {
            result.postValue(withState(current))
            return result
        }

        // Only a non-empty submission link starts the repository call; an empty link ends the same
        // way as the null-input case.
        val submitUrl = current.reviewSubmissionLinkUrl
        if (submitUrl.isNotEmpty()) {
            // Success reposts the item as SUBMITTED. An error goes through withState, so repeated
            // failures alternate between ERROR and NONE.
            compositeDisposable.add(
                recipeRepository.submitRecipeReview(submitUrl, rate, text, current.recipe.id)
                    .subscribeOnIoCompletable()
                    .observeOnMainCompletable()
                    .subscribe(
                        {
                            recordReviewSubmitted(current, currentReviewUi, result)
                        },
                        { error ->
                            result.postValue(withState(current))
                        }
                    )
            )
        } else {
            result.postValue(withState(current))
            return result
        }

        return result
    }

    /**
     * Copies the item with the next value from getReviewSubmissionStateValue. Each call changes
     * the stored state: on a fresh view model, two calls return ERROR and then NONE.
     */
    private fun withState(current: RecipeUIItem): RecipeUIItem = current.copy(
        recipeReviewUIItem = current.recipeReviewUIItem?.copy(
            reviewSubmissionState = getReviewSubmissionStateValue()
        )
    )

    /**
     * Marks the review section SUBMITTED. If the item has no review section, currentReviewUi is
     * null and the section stays null.
     */
    private fun recordReviewSubmitted(
        current: RecipeUIItem,
        currentReviewUi: RecipeReviewUIItem?,
        result: MutableLiveData<RecipeUIItem>
    ) {
        result.postValue(
            current.copy(
                recipeReviewUIItem = currentReviewUi?.copy(
                    reviewSubmissionState = ReviewSubmissionState.SUBMITTED
                )
            )
        )
    }

    /**
     * Tracks the peek against the recipe title, or an empty string when the title is null.
     */
    fun trackIngredientPeek() {
        recipeData.value?.recipe?.let {
            ingredientPeekTrackingManager.trackIngredientPeek(it.title.orEmpty())
        }
    }

    /**
     * Returns recipeData itself, so repeated calls share one stream. The result is observed on the
     * main thread and written with setValue in onRecipeLoaded.
     */
    fun loadRecipe(item: CollectionItem): LiveData<RecipeUIItem> {
        loading.postValue(true)
        val disposable = recipeRepository.loadRecipeItem(item).toObservable()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ loadedRecipe -> onRecipeLoaded(loadedRecipe) }, { throwable -> onRecipeLoadError(throwable) })
        compositeDisposable.add(disposable)
        return recipeData
    }

    /**
     * Fetches the recipe and the shop navigation item together and attaches the navigation to the
     * recipe before publishing it.
     */
    fun loadRecipeByLink(recipeLink: String): LiveData<RecipeUIItem> {
        loading.postValue(true)


        val recipeRequest = recipeRepository.loadRecipeByLink(recipeLink).toObservable()
        // The navigation URL comes from the current remote config; a null at any step becomes an
        // empty string in the request below.
        val navigationUrl = unifiedConfigPresentationProvider.currentPresentation
            ?.remoteConfig?.ui?.shop?.links?.recipePage?.href

        // zip emits only once both requests have produced a value, and an error from either one
        // goes to the error handler.
        val disposable = Observable.zip(
            recipeRequest,
            recipeRepository.getNavigationItem(navigationUrl.orEmpty()).toObservable()
        ) { recipeUi, navResponse ->
            recipeUi.withNavigation(navResponse)
        }.subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ loadedRecipe ->
                loading.postValue(false)
                // setValue on the main thread runs recipeObserver at once, which starts
                // onRecipeReady.
                recipeData.value = loadedRecipe
                // The analytics repository is given the recipe on every successful load, matching
                // onRecipeLoaded.
                recipeDetailAnalyticsRepository.setRecipe(loadedRecipe.recipe.toProvider())
            }, { throwable ->
                setErrorEvent(throwable)
                Timber.e(throwable, "failed to fetch recipe ui data")
            })

        compositeDisposable.add(disposable)
        return recipeData
    }

    // attaches the navigation items; related meal plans are cleared when navigation is shown
    private fun RecipeUIItem.withNavigation(nav: NavigationResponse.NavigationItem): RecipeUIItem {
        // A null or empty item list leaves the recipe untouched, and its relatedMealPlans are
        // kept.
        if (nav.items.isNullOrEmpty()) return this

        // With navigation present, any related meal plans are dropped; example: two related meal
        // plans plus three nav items gives zero meal plans and the three shop items.
        return if (relatedMealPlans.isNotEmpty()) {
            this.copy(relatedMealPlans = emptyList(), shopItems = nav)
        } else {
            this.copy(shopItems = nav)
        }
    }



    fun trackRecipeDetails() {
        recipeData.value?.recipe?.let { recipe ->
            val id = recipe.title.orEmpty()
            recipeDetailsTrackingManager.trackReviewThisRecipe(id)
        }
    }

    fun trackRecipeDetailsInteraction() {
        recipeData.value?.recipe?.let { recipe ->
            recipeDetailsTrackingManager.trackMoreReviews(recipe.title.orEmpty())
        }
    }

    /**
     * Wraps the whole recipe in RecipeItemAnalytics rather than passing just the title.
     */
    fun trackRecipeDetailsData() {
        recipeData.value?.recipe?.let { recipe ->
            recipeDetailsTrackingManager.trackSubstitutions(RecipeItemAnalytics(recipe))
        }
    }

    /**
     * Builds the page name by putting the recipe title in place of PLACEHOLDER in the constant; a
     * null title replaces it with an empty string.
     */
    fun trackRecipeFormat() {
        recipeData.value?.recipe?.let { recipe ->
            analyticsRepository.trackPageView(
                AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value
                    .replace("PLACEHOLDER", recipe.title ?: "")
            )
        }
    }

    fun trackLinkClick(linkData: AnalyticsLinkData) {
        analyticsRepository.trackLink(linkData)
    }

    fun trackExternalArticleClick(articleTitle: String, externalArticleUrl: String, currentPageName: String) {
        shopTrackingManager.trackShopWithUsLink(articleTitle, externalArticleUrl, currentPageName)
    }

    /**
     * Always passes false as the second argument of trackSubmitReview.
     */
    fun trackReviewRating(rating: Int) {
        createRecipeReviewTrackingManager.trackSubmitReview(rating, false)
    }

    /**
     * Uses the item passed in rather than recipeData, so it works before recipeData is set. A null
     * referrer is passed on as null.
     */
    fun trackRecipeReferrer(recipe: RecipeUIItem, referrer: Referrer?) {
        recipe.let { recipe ->
            val config = BaseUserIqProperties(
                id = recipe.recipe.id,
                type = recipe.recipe.type,
                source = AnalyticsConstants.UserIq.Source.Aem.value
            )
            recipeDetailsTrackingManager.trackRecipeViewed(config, referrer?.mapToIQProvider())
        }
    }

    /**
     * Clears loading and posts the error; both recipe loaders and the shopping flow use it.
     */
    private fun setErrorEvent(throwable: Throwable) {
        loading.postValue(false)
        errorEvent.postValue(throwable)
    }

    /**
     * Same pattern as setErrorEvent, but posts to the related-recipes error channel.
     */
    private fun setRelatedError(throwable: Throwable) {
        loading.postValue(false)
        relatedRecipesError.postValue(throwable)
    }

    /**
     * Fetches the variant again and posts a fresh value on navTestVariant.
     */
    fun reloadNavTestVariant() {
        loadNavTestVariant()
    }

    // toggles between NONE and ERROR
    fun getReviewSubmissionStateValue(): ReviewSubmissionState {
        val state = if (reviewSubmissionState == ReviewSubmissionState.NONE) {
            ReviewSubmissionState.ERROR
        } else {
            ReviewSubmissionState.NONE
        }
        reviewSubmissionState = state
        return state
    }

    fun trackAddNotes() {
        recipeData.value?.recipe?.let { trackingManager.trackAddNotes(it) }
    }

    fun trackRecipeSaved(status: Boolean) {
        recipeData.value?.recipe?.let { recipe ->
            trackingManager.trackSaveRecipeToggle(
                pageName.orEmpty(),
                recipe,
                status,
                sponsored
            )
        }
    }

    fun trackRecipeNotes() {
        recipeData.value?.recipe?.let { trackingManager.trackShareIngredients(it) }
    }

    fun trackRecipeFlag(success: Boolean) {
        recipeData.value?.recipe?.let { trackingManager.trackCloseOrClearNotes(it, success) }
    }

    fun trackRecipeIndex(index: Int, success: Boolean) {
        recipeData.value?.recipe?.let { trackingManager.trackIngredientSelection(it, index, success) }
    }

    fun trackRecipePosition(index: Int, success: Boolean) {
        recipeData.value?.recipe?.let { trackingManager.trackNutritionInfoToggle(index, success, it) }
    }

    /**
     * The logged-in flag is derived from the session at the moment of the call, not cached.
     */
    fun trackRecipeShare() {
        recipeData.value?.recipe?.let { recipe ->
            val isLoggedIn = !userSession.isGuest()
            trackingManager.trackRecipePageView(recipe, isLoggedIn)
        }
    }

    fun trackRecipeStep(index: Int, success: Boolean) {
        recipeData.value?.recipe?.let { trackingManager.trackIngredientsSelectAll(it, index, success) }
    }


    /**
     * Reports removal from the meal plan; onUnsaveDone calls it after a successful removal.
     */
    fun trackRecipeView() {
        recipeData.value?.recipe?.let { trackingManager.trackRemoveFromMealPlan(it) }
    }

    fun trackRecipeOpen() {
        recipeData.value?.recipe?.let { trackingManager.trackMyMealPlan(it) }
    }

    fun trackRecipeSave() {
        recipeData.value?.recipe?.let { recipe ->
            val isLoggedIn = !userSession.isGuest()
            trackingManager.trackRecipeSave(recipe, isLoggedIn)
        }
    }


    /**
     * Reports an add to the meal plan; onSaveSuccess calls it after a successful add.
     */
    fun trackRecipeDetailsLink() {
        recipeData.value?.recipe?.let { trackingManager.trackAddToMealPlan(it) }
    }

    fun trackRecipeShop() {
        recipeData.value?.recipe?.let { trackingManager.trackShoppingListPromo(it) }
    }


    fun shareRecipe(activity: AppCompatActivity) {
        Timber.d("ShareRecipe - ()")
        // Loading is cleared only by the share completion callback. If no recipe is loaded, it
        // is not set.
        recipeData.value?.recipe?.let { recipe ->
            loading.postValue(true)
            trackingManager.trackShareIcon(recipe)
            // The share text is built from the recipe, and its canonical link is passed as the
            // branch URL; a missing link passes null.
            val builder = shareTextUtils.createRecipeShareInfo(
                context = activity,
                recipe = recipe,
                branchUrl = recipe.links?.canonical?.href
            )
            // Called with the chosen platform name once a share target is picked, and tracked
            // against the recipe captured here.
            val onShared = { platformName: String ->
                trackingManager.trackShareFromNativeCard(platformName, recipe)
            }
            val onCompleted = {
                loading.postValue(false)
            }
            // isPrint is true for this share, and onShareFinished is the only path that clears the
            // loading flag set above.
            shareRecipeRepository.shareCollectionItem(
                activity = activity,
                recipe = recipe,
                campaign = SharingCampaign.RECIPE_DETAIL,
                itemShareInfo = builder,
                isPrint = true,
                onShareFinished = onCompleted,
                onShareReceivedUrl = onShared
            )
        }
    }

    /**
     * An empty selection posts a message and stops. A missing recipe, or a share builder with an
     * empty title or content, returns without any message.
     */
    fun shareRecipeWithIngredients(activity: AppCompatActivity, items: List<String>) {
        if (items.isEmpty()) {
            errorMessage.postValue("Oops, you have no items selected")
            return
        }
        val ingredientsText = recipeData.value?.recipe?.let { recipe ->
            recipe to shareTextUtils.createRecipeShareInfoWithIngredients(recipe, items)
        } ?: return
        val (recipe, builder) = ingredientsText
        if(builder.textTitle.isNullOrEmpty() || builder.textContent.isNullOrEmpty()) return

        // Shares plain text only and keeps just the first emission. Both subscribe handlers are
        // empty, so an error ends after doOnError prints its stack trace; completion is tracked
        // through analyticsHandler.
        val shareMail = sharingHandler.shareItem(
            activity = activity,
            itemShareInfo = builder,
            printItemInfo = null,
            supportedType = listOf("text/plain"),
            analyticsHandler = { name -> trackingManager.trackCompleteSharing(name, recipe) },
            campaign = SharingCampaign.RECIPE_INGREDIENT
        )
            .doOnError { throwable -> throwable.printStackTrace() }
            .firstElement()
            .observeOnMainMaybe()
            .subscribe({ }, { })
        compositeDisposable.add(shareMail)

    }

    /**
     * An empty item list posts a message and never touches loading. Otherwise loading is set and
     * cleared by onShoppingAdded or onShoppingError.
     */
    fun addShoppingItems(shoppingItem: ShoppingAddItems) {
        if (shoppingItem.items.isEmpty()) {
            errorMessage.postValue("Oops, you have no items selected")
            return
        }
        loading.postValue(true)
        // No scheduler is applied, so the callbacks run on whatever thread the repository emits
        // on. They only use postValue, which can be called from any thread.
        val disposable = shoppingListRepository.addItems(shoppingItem)
            .subscribe({ onShoppingAdded(it) }, { onShoppingError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Tracks the add against the recipe title and type; with no recipe loaded it passes an empty
     * title and a null type.
     */
    private fun onShoppingAdded(result: ShoppingItemAddedModel) {
        loading.postValue(false)
        val recipe = recipeData.value?.recipe
        val shoppingRecipeId = recipe?.title.orEmpty()
        shoppingListTrackingManager.trackAddItemFromDetails(shoppingRecipeId, recipe?.type)
        shoppingResult.postValue(result)
    }

    private fun onShoppingError(throwable: Throwable) {
        setErrorEvent(throwable)
        loading.postValue(false)
        Timber.d("addShoppingIngredients error: $throwable")
    }

    /**
     * Runs on the main thread, so setValue delivers to recipeObserver at once and starts
     * onRecipeReady.
     */
    private fun onRecipeLoaded(data: RecipeUIItem) {
        loading.postValue(false)
        recipeData.value = data
        recipeDetailAnalyticsRepository.setRecipe(data.recipe.toProvider())
    }

    private fun onRecipeLoadError(throwable: Throwable) {
        setErrorEvent(throwable)
        Timber.e(throwable,"failed to fetch recipe ui data")
    }

    /**
     * Called from init and from reloadNavTestVariant. The result is posted from the IO thread,
     * which postValue allows.
     */
    fun loadNavTestVariant() {
        recipeDetailsNavRepository.fetchRecipeDetailsNavVariant()
            .subscribeOnIoSingle()
            .subscribe({ variant -> applyNavTestVariant(variant) }, { error -> onNavTestError(error) })
            .also { compositeDisposable.add(it) }
    }

    /**
     * Example: "b" gives BOTTOM_NAV, "c" gives UTILITY_BOTTOM_BAR, and null, "a" or any other
     * value gives CONTROL.
     */
    private fun applyNavTestVariant(variant: String?) {
        navTestVariant.postValue(
            when (variant) {
                "b" -> RecipeDetailsNavTestVariant.BOTTOM_NAV
                "c" -> RecipeDetailsNavTestVariant.UTILITY_BOTTOM_BAR
                else -> RecipeDetailsNavTestVariant.CONTROL
            }
        )
    }

    /**
     * A failed fetch falls back to CONTROL, so the screen receives a variant either way.
     */
    private fun onNavTestError(error: Throwable) {
        navTestVariant.postValue(RecipeDetailsNavTestVariant.CONTROL)
    }

    /**
     * Runs on every recipeData write, including the postValue calls in onReviewsLoaded and
     * removeSelfReview. Each such write reloads the note, related flags and asset state and
     * reports another load time, measured from construction.
     */
    private fun onRecipeReady() {
        loadRecipeNote()
        loadRelatedRecipes()
        loadAssetState()
        newRelicReporter.trackLoadingTime(
            System.currentTimeMillis() - loadStartTime,
            AnalyticsConstants.NewRelicSublandingEvent.RecipeDetailPageTitle.value,
            false
        )
    }

    /**
     * A null note becomes an empty string, so recipeNote always holds a non-null text after a
     * remote load.
     */
    private fun onRecipeNoteLoaded(recipeId: String, note: String?) {
        recipeNote.value = RecipeNote(recipeId, note.orEmpty())
    }

    private fun onNoteError(throwable: Throwable) {
        Timber.e(throwable,"Unable to get recipe note")
    }

    /**
     * postValue here also triggers recipeObserver, so reloaded reviews start the full set of
     * follow-up loads again.
     */
    private fun onReviewsLoaded(data: RecipeUIItem) {
        recipeData.postValue(data)
    }

    private fun onRelatedStateLoaded(state: Map<String, Boolean>) {
        relatedRecipesState.postValue(state)
    }

    private fun onRelatedStateError(throwable: Throwable) {
        Timber.e(throwable,"Unable to get related recipes state")
    }

    /**
     * Lowers the stored count, then reloads the asset state so savedState and recipeSaved reflect
     * the removal.
     */
    private fun onUnsaveDone() {
        mealPlanCount = mealPlanCount - 1
        loadAssetState()
        unsaveSucceeded.postValue(true)
        loading.postValue(false)
        trackRecipeView()
    }

    private fun onUnsaveError(throwable: Throwable) {
        Timber.e(throwable,throwable.localizedMessage)
        unsaveSucceeded.postValue(false)
        loading.postValue(false)
    }

    /**
     * Watches one entry: the current recipe id mapped to the type "recipe". With no recipe loaded
     * it does nothing.
     */
    private fun loadAssetState() {
        val item = recipeData.value ?: return
        val typesById = mapOf(item.recipe.id to "recipe")
        // The previous stream is disposed and removed first, so only one state listener is active
        // at a time.
        assetStateSubscription?.let {
            it.dispose()
            compositeDisposable.remove(it)
        }
        val disposable = itemStateRepository.observeStates(typesById, typesById.keys)
            .subscribe({ states -> onAssetStateLoaded(item, states) }, { throwable -> onMealPlanStateError(throwable) })
        compositeDisposable.add(disposable)
        assetStateSubscription = disposable
    }

    /**
     * A missing entry or a null state makes both flags false.
     */
    private fun onAssetStateLoaded(recipe: RecipeUIItem, states: Map<String, AssetState?>) {
        val state = states[recipe.recipe.id]
        savedState.postValue(state?.saves?.exists.orFalse())
        recipeSaved.postValue(state?.in_my_meal_plan.orFalse())
    }

    /**
     * Posts the throwable's localized message, which can be null, to errorMessage.
     */
    private fun onMealPlanStateError(throwable: Throwable) {
        errorMessage.postValue(throwable.localizedMessage)
        Timber.e(throwable,"Unable to get meal plan state")
    }

    /**
     * Publishes the remote nutrition feature flag from the first config presentation.
     */
    private fun onConfigLoaded(data: ConfigPresentation) {
        nutritionEnabled.postValue(data.isNutritionRemoteFeatureEnabled)
    }

    private fun onConfigError(throwable: Throwable) {
        Timber.e(throwable,"Unable to get nutrition feature flag")
    }

    /**
     * Raises the stored count, then reloads the asset state so the flags reflect the add.
     */
    private fun onSaveSuccess() {
        mealPlanCount = mealPlanCount + 1
        loadAssetState()
        saveSucceeded.postValue(true)
        loading.postValue(false)
        trackRecipeDetailsLink()
    }

    private fun onSaveError(throwable: Throwable) {
        Timber.e(throwable,throwable.localizedMessage)
        saveSucceeded.postValue(false)
        loading.postValue(false)
    }

    private fun loadRecipeNote() {
        recipeData.value?.recipe?.let { recipe ->
            loadRecipeNoteById(recipe.id)
        }
    }

    /**
     * Signed-in users read the note from notesRepository. Guests read the local Room copy once
     * through RecipeNoteObserver.
     */
    private fun loadRecipeNoteById(recipeId: String) {
        if (!userSession.isGuest()) {
            val disposable = notesRepository.getNote(recipeId)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe({ note -> onRecipeNoteLoaded(recipeId, note) }, { error -> onNoteError(error) })
            compositeDisposable.add(disposable)
        } else {
            val dbNote = database.recipeNoteDao().observeNote(recipeId)
            // observeForever must be called on the main thread; this path is reached from
            // recipeObserver, which runs there.
            dbNote.observeForever(RecipeNoteObserver(dbNote, this))
        }
    }

    // removes itself after the first value
    class RecipeNoteObserver(
        private val data: LiveData<RecipeNote>,
        private val model: RecipeDetailViewModel
    ) : Observer<RecipeNote?> {
        /**
         * The observer detaches before writing, so later changes to the stored note are not picked
         * up. A null value sets recipeNote to null.
         */
        override fun onChanged(value: RecipeNote?) {
            data.removeObserver(this)
            model.recipeNote.value = value
        }
    }

    /**
     * Pairs the cached self review for the current user id with a fresh recipe fetched using
     * recipeId as the link. A null id does nothing, and errors are dropped by ignoreError.
     */
    fun loadReviews(recipeId: String?) {
        recipeId ?: return
        val reviewDisposable = recipeRepository.observeSelfReview(recipeRepository.sessionUtils.getUserId().orEmpty(), recipeId)
            .toObservable()
            .zipWith(
                recipeRepository.loadRecipeByLink(recipeId).toObservable(),
                BiFunction<RecipeReview, RecipeUIItem, RecipeUIItem> { review, data ->
                    mergeCachedReview(review, data)
                })
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ data -> onReviewsLoaded(data) }, { throwable -> ignoreError(throwable) })
        compositeDisposable.add(reviewDisposable)
    }

    /**
     * Example: for reviews [A, self B, C], the self entry at index 1 takes the cached rating and
     * content. With no self entry, the list is kept unchanged. Either way the state is set to
     * DONE, and a null review section stays null.
     */
    private fun mergeCachedReview(review: RecipeReview, response: RecipeUIItem): RecipeUIItem {
        val entries = response.recipeReviewUIItem?.reviewItemList?.toMutableList()
        val index = entries?.indexOfFirst { it.isSelfReview }
        if (entries != null && index != null && index >= 0) {
            entries[index] = entries[index].copy(
                rating = review.reviewRating,
                reviewText = review.reviewContent
            )
        }
        return response.copy(
            recipeReviewUIItem = response.recipeReviewUIItem?.copy(
                reviewItemList = entries ?: response.recipeReviewUIItem.reviewItemList,
                reviewSubmissionState = ReviewSubmissionState.DONE
            )
        )
    }

    /**
     * Drops every self-review entry, resets the state to NONE and posts the item, which reruns
     * onRecipeReady.
     */
    fun removeSelfReview() {
        val item = recipeData.value ?: return
        val remaining = item.recipeReviewUIItem?.reviewItemList?.filter { !it.isSelfReview }
        val reviews = remaining ?: emptyList()
        recipeData.postValue(
            item.copy(
                recipeReviewUIItem = item.recipeReviewUIItem?.copy(
                    reviewItemList = reviews,
                    reviewSubmissionState = ReviewSubmissionState.NONE
                )
            )
        )
    }

    /**
     * Gathers the response's related recipes followed by the recipe's own related items. Every
     * item needs a non-null type, or the !! throws. For a repeated id, toMap keeps the last type,
     * while the id list still contains both copies.
     */
    private fun loadRelatedRecipes() {
        val response = recipeData.value ?: return
        val allRecipes = mutableListOf<CollectionItem>()
        allRecipes.addAll(response.relatedRecipes)
        response.recipe.relatedItems?.let { allRecipes.addAll(it) }
        allRecipes
            .map { it.id to it.type!! }
            .toMap()
            .also { states ->
                recipeSlugsList(allRecipes)
                    .also { uids ->
                        relatedStateSubscription?.let { compositeDisposable.remove(it) }
                        val disposable = itemStateRepository.observeSavedFlags(states, uids)
                            .subscribe(::onRelatedStateLoaded, ::onRelatedStateError)
                        compositeDisposable.add(disposable)
                        relatedStateSubscription = disposable
                    }
            }
    }

    private fun recipeSlugsList(allRecipes: List<CollectionItem>) =
        allRecipes.map { it.id }.toList()

    fun trackRecipeEvent() {
        recipeData.value?.recipe?.let(trackingManager::trackPageLoad)
    }

    /**
     * Receives errors from loadReviews and discards them, so recipeData keeps its previous value
     * when the reload fails.
     */
    private fun ignoreError(error: Throwable) {
    }

    /**
     * take(1) reads only the first presentation; later config updates do not change
     * nutritionEnabled.
     */
    private fun observeConfig() {
        val disposable = unifiedConfigPresentationProvider.presentationObservable
            .take(1)
            .subscribeOnIoObservable()
            .subscribe({ model -> onConfigLoaded(model) }, { error -> onConfigError(error) })
        compositeDisposable.add(disposable)
    }

    /**
     * Adds the single id to the user's meal plan. The completion callbacks run off the main thread
     * and use only postValue.
     */
    private fun saveRecipeOnline(uid: String) {
        val observable = mealPlanRepository.my.addRecipes(listOf(uid), null)
            .subscribeOnIoCompletable()
        compositeDisposable.add(
            observable.subscribe(
                { onSaveSuccess() },
                { throwable -> onSaveError(throwable) }
            )
        )
    }

    /**
     * Removes the id from the user's meal plan. onUnsaveDone or onUnsaveError clears loading.
     */
    private fun saveRecipeLocal(uid: String) {
        val disposable = mealPlanRepository.my.removeRecipe(uid)
            .subscribeOnIoCompletable()
            .subscribe({ onUnsaveDone() }, { throwable -> onUnsaveError(throwable) })
        compositeDisposable.add(disposable)
    }

    /**
     * Stops work that the base class does not clear on its own: the share subscriptions, the
     * endless timer, the held streams and the forever observer attached in init. These run before
     * super.onCleared.
     */
    override fun onCleared() {
        shareRecipeRepository.disposeSubscriptions()
        pollTimer.cancel()
        pendingSubscription?.dispose()
        relatedStateSubscription?.dispose()
        assetStateSubscription?.dispose()
        recipeData.removeObserver(recipeObserver)
        super.onCleared()
    }
}
