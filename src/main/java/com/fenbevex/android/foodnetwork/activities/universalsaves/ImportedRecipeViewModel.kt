/*
 * Backs a screen that shows, edits and saves one user-created or imported recipe, and sends the
 * result to the UI through LiveData streams. Loading or saving puts a recipe into currentRecipe,
 * and buildRecipeItems turns it into the adapter list held in externalRecipeItems. Ingredient
 * selection, sharing and shopping-list calls all read that list or currentRecipe, so they do
 * nothing useful until a recipe has been loaded or saved. Every network call is added to
 * compositeDisposable and toggles isLoading. subscribeRecipeState keeps one live saved-state
 * stream that drives isSaved and replaces any earlier stream.
 */
package com.fenbevex.android.foodnetwork.activities.universalsaves

import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics as MealPlanImportedRecipeTrackingManager
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics as MealPlanPersonalRecipeTrackingManager
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics as UniversalSavesTrackingManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider as UserSession
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemAddedModel as ShoppingListResponse
import com.veltavo.fnplus.shared.network.repositories.ImageUploadRepository as UploadImageInteractor
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository as UnifiedConfigPresentationProvider
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub as MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository as ItemStateRepository
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObserveMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder as ShareTextUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Most analytics helpers read the type of the recipe in currentRecipe, so they report nothing
 * until a recipe has been posted there.
 */
class ImportedRecipeViewModel(
        private val userSession: UserSession,
        private val universalSavesRepository: UniversalSavesRepository,
        private val shareRecipeRepository: ShareRecipeRepository,
        private val mealPlanPersonalRecipeTrackingManager: MealPlanPersonalRecipeTrackingManager,
        private val mealPlanImportedRecipeTrackingManager: MealPlanImportedRecipeTrackingManager,
        val systemUtils: SystemUtils,
        private val sessionUtils: SessionUtils,
        private val universalSavesTrackingManager: UniversalSavesTrackingManager,
        private val uploadImageInteractor: UploadImageInteractor,
        private val sharingHandler: SharingHandler,
        private val shareTextUtils: ShareTextUtils,
        private val shoppingListRepository: ShoppingListRepository,
        private val mealPlanRepository: MealPlanRepository,
        private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
        private val itemStateRepository: ItemStateRepository,
        unifiedConfigPresentationProvider: UnifiedConfigPresentationProvider
        ) : BaseViewModel() {
    /**
     * Holds the single active saved-state subscription, so a later call to subscribeRecipeState
     * can dispose it before starting a new one.
     */
    private var stateDisposable: Disposable? = null
    private val dismissEvent = SingleLiveEvent<Unit>()
    private val recipeUpdates = MutableLiveData<ImportedRecipe>()
    private val recipeSourceUrl = SingleLiveEvent<String>()
    private val editRecipeEvent = SingleLiveEvent<ImportedRecipe>()
    private val refreshEvent = SingleLiveEvent<Unit>()
    private val unauthorizedEvent = SingleLiveEvent<Boolean>()
    private val closeEvent = SingleLiveEvent<Unit>()
    private val addToMealPlanEvent = SingleLiveEvent<Unit>()
    private val currentRecipe = MutableLiveData<ImportedRecipe>()
    private val externalRecipeItems = MutableLiveData<List<ExternalRecipeItem>>()
    /**
     * Starts at false so observers see a defined value before any request runs.
     */
    private val isLoading = MutableLiveData<Boolean>(false)
    private val recipeStateChangedEvent = SingleLiveEvent<Unit>()
    private val recipeAddedEvent = SingleLiveEvent<ShoppingListResponse>()
    private val mealPlanUpdatedEvent = SingleLiveEvent<Unit>()
    private val recipeLoadedEvent = SingleLiveEvent<Unit>()
    private val mealPlanAddedEvent = SingleLiveEvent<Boolean>()
    private val mealPlanRemovedEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts at false, so toggleSaveRecipe treats a recipe with no known state as unsaved and
     * saves it.
     */
    private val isSaved = MutableLiveData<Boolean>(false)
    private val statusMessage = MutableLiveData<String>()

    /**
     * The public streams are read-only LiveData views of the private mutable fields above, so only
     * this view model can emit values.
     */
    val recipeObservable: LiveData<ImportedRecipe> = recipeUpdates
    val dismissObservable: LiveData<Unit> = dismissEvent
    val recipeSourceUrlObservable: LiveData<String> = recipeSourceUrl
    val editRecipeObservable: LiveData<ImportedRecipe> = editRecipeEvent
    val refreshObservable: LiveData<Unit> = refreshEvent
    val unauthorizedObservable: LiveData<Boolean> = unauthorizedEvent
    val addToMealPlanObservable: LiveData<Unit> = addToMealPlanEvent
    val currentRecipeObservable: LiveData<ImportedRecipe> = currentRecipe
    val externalRecipeItemsObservable: LiveData<List<ExternalRecipeItem>> = externalRecipeItems
    val loadingObservable: LiveData<Boolean> = isLoading
    val recipeStateChangedObservable: LiveData<Unit> = recipeStateChangedEvent
    val recipeAddedObservable: LiveData<ShoppingListResponse> = recipeAddedEvent
    val mealPlanUpdatedObservable: LiveData<Unit> = mealPlanUpdatedEvent
    val recipeLoadedObservable: LiveData<Unit> = recipeLoadedEvent
    val mealPlanAddedObservable: LiveData<Boolean> = mealPlanAddedEvent
    val savedObservable: LiveData<Boolean> = isSaved
    val mealPlanRemovedObservable: LiveData<Boolean> = mealPlanRemovedEvent

    fun trackScreenView() {
        universalSavesTrackingManager.trackAddPhoto()
    }

    fun trackPageExit() {
        universalSavesTrackingManager.trackClearPhoto()
    }

    fun trackShoppingListAction() {
        universalSavesTrackingManager.trackUniversalSavesReplacePhoto()
    }

    fun trackIngredientsView() {
        universalSavesTrackingManager.trackUniversalSavesSelectPhoto()
    }

    fun trackRecipeAction() {
        // When there is no current recipe or it has no type, no event is sent.
        currentRecipe.value?.type
                ?.let {
                    universalSavesTrackingManager.trackAddToShoppingList(isUserRecipe(it))
                }
    }

    fun trackRecipeSaved() {
        currentRecipe.value?.type
                ?.let {
                    if (isUserRecipe(it)) universalSavesTrackingManager.trackSavePersonalRecipeLink() else universalSavesTrackingManager.trackSaveImportedRecipeLink()
                }
    }

    fun trackAddToMealPlanClick() {
        currentRecipe.value?.type
                ?.let {
                    universalSavesTrackingManager.trackAddToMealPlan(isUserRecipe(it))
                }
    }

    fun trackRecipeView() {
        currentRecipe.value?.type
                ?.let {
                    universalSavesTrackingManager.trackViewMealPlanLink(isUserRecipe(it))
                }
    }

    /**
     * Types other than the two companion constants, including null, fall through the when and send
     * nothing.
     */
    fun trackRemoveRecipe() {
        val recipeType = currentRecipe.value?.type
        when (recipeType) {
            FN -> universalSavesTrackingManager.trackDeletePersonalRecipe(recipeType)
            IMPORTED_RECIPE -> universalSavesTrackingManager.trackDeleteImportedRecipe(recipeType)
        }
    }

    fun trackEditRecipe() {
        val recipeType = currentRecipe.value?.type
        when (recipeType) {
            FN -> universalSavesTrackingManager.trackEditPersonalRecipe(recipeType)
            IMPORTED_RECIPE -> universalSavesTrackingManager.trackEditImportedRecipe(recipeType)
        }
    }

    fun trackEditRecipeClick() {
        val recipeType = currentRecipe.value?.type
        when (recipeType) {
            FN -> universalSavesTrackingManager.trackEditPersonalRecipeLink()
            IMPORTED_RECIPE -> universalSavesTrackingManager.trackEditImportedRecipeLink()
        }
    }

    fun trackRecipeUnsave() {
        // Unlike the let-guarded helpers, this one sends the event even with no recipe;
        // isUserRecipe(null) is false, so it is reported as not a user recipe.
        universalSavesTrackingManager.trackViewShoppingListLink(isUserRecipe(currentRecipe.value?.type))
    }

    fun trackRecipeShareSheet() {
        currentRecipe.value?.type
                ?.let {
                    universalSavesTrackingManager.trackShareIngredientList(isUserRecipe(it))
                }
    }

    fun trackRecipeShared() {
        universalSavesTrackingManager.trackShareIngredientList(isUserRecipe(currentRecipe.value?.type))
    }

    fun trackMealPlanAdd(isImportedRecipe: Boolean) {
        if (isImportedRecipe) mealPlanImportedRecipeTrackingManager.trackSavesSnackBarClick() else mealPlanPersonalRecipeTrackingManager.trackSavesSnackBarClick()
    }

    fun trackMealPlanRemove(isImportedRecipe: Boolean) {
        if (isImportedRecipe) mealPlanImportedRecipeTrackingManager.trackMealPlanSnackBarClick() else mealPlanPersonalRecipeTrackingManager.trackPersonalMealPlanSnackBarClick()
    }

    fun trackMealPlanSelection(isImportedRecipe: Boolean) {
        if (isImportedRecipe) mealPlanImportedRecipeTrackingManager.trackSaveAndAddImportedRecipeClick() else mealPlanPersonalRecipeTrackingManager.trackSaveAndAddRecipeClick()
    }

    /**
     * Inside the meal-plan flow the edit-view event depends on the recipe type; outside it, the
     * page-load event is sent whatever the type.
     */
    fun trackMealPlanAction(isFromMealPlan: Boolean, isImportedRecipe: Boolean) {
        if (isFromMealPlan) {
            if (isImportedRecipe) {
                mealPlanImportedRecipeTrackingManager.trackEditImportedRecipeView()
            } else {
                mealPlanPersonalRecipeTrackingManager.trackEditPersonalRecipeView()
            }
        } else {
            universalSavesTrackingManager.trackUniversalSavesPageLoad()
        }
    }

    fun trackIngredientAction(isFromMealPlan: Boolean, title: String?) {
        // Returns early without tracking when no recipe is loaded yet.
        val recipeTypeSaved = currentRecipe.value?.type
                ?: return
        if (isFromMealPlan) {
            when (recipeTypeSaved) {
                FN -> mealPlanPersonalRecipeTrackingManager.trackPersonalRecipeView()
                IMPORTED_RECIPE -> mealPlanImportedRecipeTrackingManager.trackImportedRecipeView()
            }
        } else {
            when (recipeTypeSaved) {
                // A null title falls back to the type string itself, so the page-load event always
                // gets a non-null label.
                FN -> universalSavesTrackingManager.trackPersonalRecipePageLoad(title ?: recipeTypeSaved)
                IMPORTED_RECIPE -> universalSavesTrackingManager.trackImportedRecipePageLoad(title ?: recipeTypeSaved)
            }
        }
    }

    fun onAddToMealPlanClick() {
        // Guests get unauthorizedEvent(false), while the shopping-list action sends true, so the
        // observer can tell which action was blocked.
        if (!userSession.isGuest()) {
            trackAddToMealPlanClick()
            addToMealPlanEvent.setValue(Unit)
        } else {
            unauthorizedEvent.setValue(false)
        }
    }

    fun refreshRecipes() {
        refreshEvent.setValue(Unit)
    }

    fun emitDismissEvent() {
        dismissEvent.postNull()
    }

    fun editRecipe() {
        currentRecipe.value?.let { recipe ->
            trackEditRecipeClick()
            editRecipeEvent.setValue(recipe)
            trackEditRecipe()
        }
    }

    fun refreshRecipeState() {
        // Removes the current recipe through its delete link, then waits two seconds on the
        // computation scheduler before posting the same recipe to recipeObservable and clearing
        // loading; errors also clear loading.
        val recipe = currentRecipe.value ?: return
        compositeDisposable.add(universalSavesRepository
                .deleteUserRecipe(recipe.links.delete.href)
                .doOnSubscribe { isLoading.setValue(true) }
                .delay(2L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe({
                    recipeUpdates.postValue(recipe)
                    trackRemoveRecipe()
                    isLoading.postValue(false)
                }, {
                    errorMessage.postValue("Unable to remove the recipe")
                    isLoading.postValue(false)
                }))
    }

    /**
     * Collects the names of selected ingredients from the first IngredientsItem in the adapter
     * list, in list order; returns an empty list when nothing is loaded or nothing is selected.
     */
    fun getSelectedIngredients(): MutableList<String> {
        val ingredients = mutableListOf<String>()
        externalRecipeItemsObservable.value?.filterIsInstance<ExternalRecipeItem.IngredientsItem>()?.firstOrNull()
                ?.ingredients?.forEach {
                    if (it.isSelected) {
                        ingredients.add(it.ingredientName)
                    }
                }
        return ingredients
    }

    fun addIngredientsToShoppingList() {
        if (!userSession.isGuest()) {
            val items = ShoppingAddItems(getSelectedIngredients(), currentRecipe.value?.id, currentRecipe.value?.type)
            // Empty selections are rejected before loading starts or tracking fires, so no request
            // is sent.
            if (items.items.isEmpty()) {
                errorMessage.setValue("Oops, you have no items selected")
                return
            }
            isLoading.setValue(true)
            trackRecipeAction()
            compositeDisposable.add(shoppingListRepository
                    .addItems(items)
                    .subscribe(::onShoppingAddSuccess, ::onShoppingAddError))
        } else {
            unauthorizedEvent.setValue(true)
        }
    }

    /**
     * Replaces the whole list with copied items instead of changing them in place, so LiveData
     * gets a new value and observers redraw; non-ingredient items are reused unchanged.
     */
    fun updateAllItemsSelection(isSelected: Boolean) {
        externalRecipeItems.value?.let { items ->
            externalRecipeItems.setValue(items.map { item ->
                when (item) {
                    is ExternalRecipeItem.IngredientsItem -> {
                        item.copy(item.recipe, item.ingredients
                                .map { ingredientItem -> ingredientItem.copy(isSelected = isSelected) })
                    }
                    else -> {
                        item
                    }
                }
            })
        }
    }

    /**
     * adapterPosition is matched against the index inside the ingredients list, not the whole
     * adapter list; e.g. position 2 flips the third ingredient, and a position past the end
     * changes nothing.
     */
    fun updateIngredientSelection(adapterPosition: Int, isSelected: Boolean) {
        externalRecipeItems.value?.let { items ->
            externalRecipeItems.setValue(items.map { item ->
                when (item) {
                    is ExternalRecipeItem.IngredientsItem -> {
                        item.copy(item.recipe, item.ingredients
                                .mapIndexed { index, ingredientItem ->
                                    if (index == adapterPosition) {
                                        ingredientItem.copy(isSelected = isSelected)
                                    } else {
                                        ingredientItem
                                    }
                                })
                    }
                    else -> {
                        item
                    }
                }
            })
        }
    }

    fun shareSelectedIngredients(activity: FragmentActivity) {
        val selectedIngredients = getSelectedIngredients()
        if (selectedIngredients.isEmpty()) {
            errorMessage.setValue("Oops, you have no items selected")
            return
        }

        currentRecipe.value?.let { recipe ->
            val shareContent = shareTextUtils.getIngredientsShareContent(recipe, selectedIngredients)
            // Sharing goes ahead only when the builder returns both a title and a body; otherwise
            // the method returns without a message.
            if (!shareContent.textContent.isNullOrEmpty() && !shareContent.textTitle.isNullOrEmpty()) {
                trackRecipeShareSheet()
                // Errors are logged here and the empty subscriber callbacks swallow them, so a
                // failed share shows nothing to the user.
                val shareObservable = sharingHandler
                        .shareItem(activity, shareContent, null, listOf("text/plain"), null, SharingCampaign.RECIPE_INGREDIENT)
                        .doOnError { Timber.e(it) }
                compositeDisposable.add(shareObservable
                        .subscribeOnIoObservable()
                        .observeOnMainObservable()
                        .subscribe({ }, { }))
            }
        }
    }

    fun saveAndAddToMealPlan(
            title: String?,
            prepTimeHours: String?,
            prepTimeMins: String?,
            ingredients: String?,
            directions: String?,
            servings: String?,
            notes: String?,
            imageUri: Uri?,
            clearImage: Boolean,
            defaultErrorMessage: String
            ) {
        // Validation inside saveRecipeInternal runs now, on the calling thread, before
        // subscribeOnIoSingle applies; the meal-plan add runs only after the save emits the stored
        // recipe, and andThen re-emits that recipe.
        val saveAndAdd = saveRecipeInternal(
                title,
                prepTimeHours,
                prepTimeMins,
                ingredients,
                directions,
                servings,
                notes,
                imageUri,
                clearImage)
                .flatMap { recipe ->
                    mealPlanRepository.my
                            .addRecipeData(mapOf(recipe.id to recipe.type), null)
                            .andThen(Single.just(recipe))
                }
        // A failure in either the save or the meal-plan step goes to the same error branch, which
        // leaves currentRecipe and isSaved unchanged.
        compositeDisposable.add(saveAndAdd
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .doOnSubscribe { isLoading.postValue(true) }
                .subscribe({ importedRecipe: ImportedRecipe ->
                    val adapterItems = buildRecipeItems(importedRecipe)
                    // Starts the state stream for the saved recipe's id so isSaved follows server
                    // state from now on.
                    subscribeRecipeState(importedRecipe.id, importedRecipe.type)
                    // Increments the persisted saved-recipe count, e.g. from 4 to 5.
                    setSavedRecipeCount(getSavedRecipeCount() + 1)

                    externalRecipeItems.postValue(adapterItems)
                    currentRecipe.postValue(importedRecipe)

                    isLoading.postValue(false)
                    isSaved.postValue(true)

                    recipeStateChangedEvent.setNull()
                    mealPlanUpdatedEvent.setNull()
                },
                        {
                            Timber.e(it, "Unable to save and add a recipe to meal plan")
                            errorMessage.postValue(defaultErrorMessage)
                            isLoading.postValue(false)
                        }))
    }

    fun saveRecipe(
            title: String?,
            prepTimeHours: String?,
            prepTimeMins: String?,
            ingredients: String?,
            directions: String?,
            servings: String?,
            notes: String?,
            imageUri: Uri?,
            clearImage: Boolean,
            errorMessageText: String?
            ) {
        // Captured before saving, because a successful save fills currentRecipe and would make
        // every later check report an existing recipe.
        val isNewRecipe = currentRecipeObservable.value == null
        // The adapter list is built inside map, off the subscriber, and the results are posted
        // together; doOnSubscribe uses setValue, so this method must be called on the main thread.
        compositeDisposable.add(saveRecipeInternal(
                title,
                prepTimeHours,
                prepTimeMins,
                ingredients,
                directions,
                servings,
                notes,
                imageUri,
                clearImage)
                .map {
                    val adapterItems = buildRecipeItems(it)
                    it to adapterItems
                }
                .doOnSubscribe { isLoading.setValue(true) }
                .subscribe({ (recipe, adapterItems) ->
                    universalSavesTrackingManager.trackSavePersonalRecipeLink()
                    universalSavesTrackingManager.trackSavePersonalRecipe(isNewRecipe)
                    currentRecipe.postValue(recipe)
                    externalRecipeItems.postValue(adapterItems)
                    recipeStateChangedEvent.postValue(Unit)
                    recipeLoadedEvent.postNull()
                    isLoading.postValue(false)
                },
                        {
                            // This posted message is delivered after any validation message set
                            // earlier by saveRecipeInternal and replaces it.
                            errorMessage.postValue(errorMessageText)
                            isLoading.postValue(false)
                        }))
    }

    /**
     * Disposes any previous state stream before opening a new one, so only one stream updates
     * isSaved at a time; delete removes it from the composite so finished streams do not pile up.
     */
    fun subscribeRecipeState(recipeId: String?, type: String?) {
        stateDisposable?.let {
            it.dispose()
            compositeDisposable.delete(it)
        }
        // Null id or type become empty strings in the request map, and the same id is the only key
        // asked for.
        val disposable = itemStateRepository
                .observeStates(
                        mapOf(
                                recipeId.orEmpty() to type.orEmpty()
                        ),
                        setOf(recipeId.orEmpty())
                )
                .subscribe({
                    // Results without an entry for this recipe id are logged and skipped, leaving
                    // isSaved as it was.
                    val data = it[recipeId] ?: run {
                        Timber.e(IllegalStateException("getItemsStateObservable error"), "Unable to get recipe state, no such item id in the results")
                        return@subscribe
                    }
                    // A missing saves block or exists flag counts as not saved.
                    isSaved.postValue(data.saves?.exists.orFalse())
                },
                        { throwable ->
                            errorMessage.postValue(throwable.localizedMessage)
                            Timber.e(throwable, "Unable to get meal plan state")
                        })
        compositeDisposable.add(disposable)
        stateDisposable = disposable
    }

    /**
     * Builds the save or update request without subscribing; validation errors set errorMessage
     * with setValue and return a failed Single, so callers must be on the main thread.
     */
    fun saveRecipeInternal(
            title: String?,
            prepTimeHours: String?,
            prepTimeMins: String?,
            ingredients: String?,
            directions: String?,
            servings: String?,
            notes: String?,
            imageUri: Uri?,
            clearImage: Boolean
            ): Single<ImportedRecipe> {
        if (title.isNullOrEmpty()) {
            errorMessage.setValue("Title cannot be empty")
            return Single.error(IllegalArgumentException())
        }
        // Empty fields count as zero; e.g. hours "1" and minutes "30" give 3600 + 1800 = 5400
        // seconds, and text such as "1a" throws and ends in the parse error branch.
        val hours = if (prepTimeHours.isNullOrEmpty()) "0" else prepTimeHours
        val mins = if (prepTimeMins.isNullOrEmpty()) "0" else prepTimeMins
        // Total time in seconds
        val duration = try {
            val hoursInSeconds = hours.toInt().valueOrZero() * 60 * 60
            val minutes = mins.toInt().valueOrZero()
            hoursInSeconds + minutes * 60
        } catch (e: Exception) {
            errorMessage.setValue("Unable to parse total time value")
            return Single.error(e)
        }

        // currentRecipe decides the operation: null means create a new recipe, otherwise update
        // the loaded one through its self link.
        val recipe = currentRecipe.value
        val isNewRecipe = recipe == null

        // clearImage takes priority over a new imageUri; with neither, an existing recipe keeps
        // its image_url and a new one gets an empty string.
        val createImage = if (clearImage) {
            Single.just("")
        } else {
            if (imageUri != null) {
                uploadImageInteractor.uploadImage(imageUri)
            } else {
                recipe?.let {
                    Single.just(firstNonNull(it.image_url, ""))
                } ?: Single.just("")
            }
        }
        return createImage
                .flatMap { imageUrl ->
                    val image = if (imageUrl.isBlank()) null else imageUrl
                    if (isNewRecipe) {
                        universalSavesRepository.saveRecipe(title = title, totalTime = duration, ingredients = ingredients, directions = directions, servings = servings, note = notes, imageUrl = image)
                    } else {
                        // The non-null assertion holds because isNewRecipe is false only when
                        // recipe was non-null, and recipe is a captured local value that cannot
                        // change.
                        val editUrl = recipe!!.links.self.href
                        universalSavesRepository.updateUserRecipe(recipeLink = editUrl, title = title, totalTime = duration, ingredients = ingredients, directions = directions, servings = servings, note = notes, imageUrl = image)
                    }
                }
    }

    /**
     * Stores the count through the analytics data manager, so it lives beyond this view model.
     */
    fun setSavedRecipeCount(count: Int) {
        analyticsPersistentDataManager.setSavedRecipesCount(count)
    }

    fun getSavedRecipeCount() = analyticsPersistentDataManager.getSavedRecipesCount()

    /**
     * Loads a recipe from its link, builds the adapter items inside map, posts both, and only then
     * starts the saved-state stream for that recipe.
     */
    fun fetchUserRecipeLink(userRecipeLink: String) {
        compositeDisposable.add(universalSavesRepository
                .fetchUserRecipe(userRecipeLink)
                .doOnSubscribe { isLoading.setValue(true) }
                .map {
                    val adapterItems = buildRecipeItems(it)
                    it to adapterItems
                }
                .subscribe({ (recipe, adapterItems) ->

                    currentRecipe.postValue(recipe)
                    externalRecipeItems.postValue(adapterItems)
                    isLoading.postValue(false)

                    subscribeRecipeState(recipe.id, recipe.type)
                },
                        {
                            errorMessage.postValue("Unable to load the recipe")
                            isLoading.postValue(false)
                        }))
    }

    /**
     * Always emits a header and a notes item first, then an ingredients section and a directions
     * section only when they have non-null entries.
     */
    fun buildRecipeItems(recipe: ImportedRecipe): MutableList<ExternalRecipeItem> {
        val recipeItems = mutableListOf<ExternalRecipeItem>()
        // Only user recipes get a chef block, filled from the signed-in session's name and photo.
        val isFn = recipe.type == FN
        val chef = if (isFn) {
            val userName = sessionUtils.displayName
            ExternalRecipeItem.HeaderItem.UserInfo(userName, sessionUtils.getPhotoUrl())
        } else null
        val recipeSteps = ExternalRecipeItem.HeaderItem(
                recipe.title,
                recipe.image_url,
                recipe.source_url,
                chef,
                recipe.total_time,
                recipe.cook_time,
                recipe.prep_time,
                recipe.servings,
                recipe.ingredients?.size ?: 0,
                recipe.directions?.size ?: 0)
        recipeItems.add(recipeSteps)
        recipeItems.add(ExternalRecipeItem.NotesItem(recipe.note))
        val currentIngredients = recipe.ingredients?.filterNotNull().orEmpty()
        if (currentIngredients.isNotEmpty()) {
            // Every ingredient starts selected, so sharing or adding to the shopping list right
            // after loading takes the whole list.
            val ingredients = currentIngredients.map { ingredientItem ->
                ExternalRecipeItem.IngredientsItem.Ingredient(
                        ingredientName = ingredientItem,
                        isSelected = true)
            }
            val ingredientsSection = ExternalRecipeItem.IngredientsItem(recipe, ingredients)
            recipeItems.add(ingredientsSection)
        }
        val recipeDirections = recipe.directions?.filterNotNull().orEmpty()
        if (recipeDirections.isNotEmpty()) {
            val directionsSection = ExternalRecipeItem.DirectionsItem(recipeDirections)
            recipeItems.add(directionsSection)
        }
        return recipeItems
    }

    /**
     * Does nothing when no recipe is loaded; otherwise emits its source_url, which may be null.
     */
    fun emitSourceUrl() {
        currentRecipe.value?.let {
            recipeSourceUrl.setValue(it.source_url)
        }
    }

    fun saveOrUnsaveRecipe() {
        toggleSaveRecipe()
    }

    /**
     * Any isSaved value other than false, including null, takes the unsave path; loading is
     * cleared by the callbacks of the chosen request.
     */
    fun toggleSaveRecipe() {
        val recipe = currentRecipeObservable.value ?: return
        isLoading.setValue(true)
        if (isSaved.value == false) {
            saveRecipeToCollection(recipe.id, recipe.type)
        } else {
            unsaveRecipe(recipe.id, recipe.type)
        }
    }

    fun shareRecipe(fragmentActivity: FragmentActivity) {
        currentRecipe.value?.let {
            val recipeType = it.type
            // For user recipes: full name, then first name, then e-mail
            val shareText = when (recipeType) {
                // Blank names are skipped, so a user recipe falls back from display name to first
                // name to e-mail.
                FN -> sessionUtils.displayName.takeUnless { name -> name.isBlank() }
                        ?: sessionUtils.firstName?.takeUnless { name -> name.isBlank() }
                        ?: sessionUtils.email
                // Imported recipes share their source URL, and any other type shares an empty
                // string after orEmpty.
                IMPORTED_RECIPE -> it.source_url
                else -> ""
            }
            shareRecipeRepository.shareRecipe(fragmentActivity, it, shareText.orEmpty())
            recipeShareTrack()
        }
    }

    /**
     * Tracks the share as a print event for the two known types only.
     */
    fun recipeShareTrack() {
        val recipeTypeSaved = currentRecipe.value?.type
        when (recipeTypeSaved) {
            FN -> universalSavesTrackingManager.trackPrintPersonalRecipe(recipeTypeSaved)
            IMPORTED_RECIPE -> universalSavesTrackingManager.trackPrintImportedRecipe(recipeTypeSaved)
        }
    }

    /**
     * Matches the same string as the FN constant, so null or imported types return false.
     */
    fun isUserRecipe(type: String?): Boolean {
        return type == "fn-user"
    }

    /**
     * Null id and type become empty strings in the request map; on failure the removed event
     * carries false and loading is cleared.
     */
    fun unsaveRecipe(itemId: String?, itemType: String?) {
        compositeDisposable.add(mealPlanRepository
                .my
                .updateRecipeData(mapOf(itemId.orEmpty() to itemType.orEmpty()))
                .subscribeOnIoObserveMainCompletable()
                .subscribe({
                    onRecipeUnsaved(itemType, itemId)
                },
                        {
                            Timber.e(it, it.localizedMessage)
                            mealPlanRemovedEvent.setValue(false)
                            isLoading.setValue(false)
                        }))
    }

    /**
     * Decrements the persisted count, e.g. from 5 to 4, and reopens the state stream so isSaved
     * reflects the server after the change.
     */
    private fun onRecipeUnsaved(itemType: String?, itemId: String?) {
        setSavedRecipeCount(getSavedRecipeCount() - 1)
        universalSavesTrackingManager.trackRemoveFromMealPlan(isUserRecipe(itemType))
        subscribeRecipeState(itemId, itemType)
        mealPlanRemovedEvent.setValue(true)
        isLoading.setValue(false)
    }

    /**
     * The type is passed through as given while the id falls back to an empty string.
     */
    fun saveRecipeToCollection(itemId: String?, itemType: String?) {
        compositeDisposable.add(mealPlanRepository
                .my
                .addRecipeData(mapOf(itemId.orEmpty() to itemType), null)
                .subscribeOnIoObserveMainCompletable()
                .subscribe({
                    onMealPlanAdded(itemType, itemId)
                },
                        { onMealPlanAddError(it) }))
    }

    /**
     * Increments the persisted count and reopens the state stream so isSaved is updated from the
     * server rather than set locally.
     */
    private fun onMealPlanAdded(itemType: String?, itemId: String?) {
        setSavedRecipeCount(getSavedRecipeCount() + 1)
        universalSavesTrackingManager.trackAddToMealPlan(isUserRecipe(itemType))
        subscribeRecipeState(itemId, itemType)
        mealPlanAddedEvent.setValue(true)
        isLoading.setValue(false)
    }

    /**
     * Signals the failure with false so the UI can report it, and clears loading.
     */
    private fun onMealPlanAddError(it: Throwable) {
        Timber.e(it, it.localizedMessage)
        mealPlanAddedEvent.setValue(false)
        isLoading.setValue(false)
    }

    /**
     * Loading is cleared before the result is emitted, so observers reacting to the added event
     * see the finished state.
     */
    private fun onShoppingAddSuccess(it: ShoppingListResponse?) {
        isLoading.setValue(false)
        recipeAddedEvent.setValue(it)
    }

    private fun onShoppingAddError(it: Throwable) {
        handleErrorDefault(it)
        isLoading.setValue(false)
        Timber.d("addShoppingIngredients error: $it")
    }

    /**
     * Disposes the state stream explicitly before the base class clean-up.
     */
    override fun onCleared() {
        stateDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Type strings that pick between user-created and imported behavior throughout the
         * tracking, sharing and item-building code.
         */
        const val FN = "fn-user"
        const val IMPORTED_RECIPE = "imported-recipe"
    }
}
