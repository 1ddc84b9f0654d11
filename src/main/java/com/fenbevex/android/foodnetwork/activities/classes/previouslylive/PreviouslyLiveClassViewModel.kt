/*
 * Backs a previously-live class detail screen with LiveData built from the class item held in
 * CollectionItemRepository. The item is observed from init until onCleared. Each emission closes a
 * load-time track, re-reads the class's watched and saved flags, and loads saved flags for the
 * recipes and items attached to it. User actions start the stream, share the class or its first
 * recipe's ingredients, and add or remove the class from the meal plan, which moves a persisted
 * count and re-reads the class state. The two state streams are swapped on each refresh rather
 * than stacked.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.NewRelicSublandingEvent
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

class PreviouslyLiveClassViewModel(
    private val classRepository: CollectionItemRepository,
    private val userSession: DeviceSessionProvider,
    private val classProgressRepository: ProgressRepository,
    private val itemStateRepository: SavedStateRepository,
    private val shareRecipeRepository: ShareRecipeRepository,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    unifiedConfigPresentationProvider: ConfigRepository,
    private val liveAnalytics: ClassDetailsAnalytics,
    private val mealPlanRepository: MealPlanRepository,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val newRelicReporter: NewRelicReporter
) : BaseViewModel() {

	/**
	 * Handles to the latest related-items and class-state subscriptions, kept so the next load can
	 * remove the old one from compositeDisposable, which also disposes it, before adding the new
	 * one.
	 */
	private var relatedSubscription: Disposable? = null
	private var classStateSubscription: Disposable? = null

	private val sharingInProgress = MutableLiveData<Boolean>()
	private val progressEvent = SingleLiveEvent<Boolean>()
	private val shareTextEvent = SingleLiveEvent<Pair<String, String>>()
	private val isLoading = MediatorLiveData<Boolean>().apply { postValue(false) }
	private val relatedStates = MutableLiveData<Map<String, Boolean>>()
	private val isWatched = MutableLiveData<Boolean>()
    /**
     * Starts as false, so a toggleSave before the first state load takes the save branch.
     */
    private val isSaved = MutableLiveData<Boolean>(false)
    private val saveState = MutableLiveData<ApiResult<Boolean>>()

	/**
	 * Each new class item finishes the detail page's load-time track, then reloads the class flags
	 * and the related items' saved flags.
	 */
	private val classObserver = Observer<CollectionItem> { classItem ->
        newRelicReporter.finishLoadTimeTrack(NewRelicSublandingEvent.ClassDetailPageLiveTitle.value)
		refreshClassState()

		loadRelatedItemStates(classItem)
    }

	val classProgress: LiveData<ProgressResponse?>
		get() = classProgressRepository.getProgressLiveData()

	fun getIsWatched(): LiveData<Boolean> = isWatched

	/**
	 * observeForever has no lifecycle owner, so the observer stays attached until onCleared
	 * removes it; a value the repository already holds is delivered right away.
	 */
	init {
		classRepository.classItem.observeForever(classObserver)
	}

	fun getSavedPosition() = analyticsPersistentDataManager.getMealPlanCount()

	override fun onCleared() {
		classRepository.classItem.removeObserver(classObserver)
		super.onCleared()
	}

	/**
	 * Does nothing while no class is loaded; otherwise drops the previous state subscription so
	 * only one stream keeps posting isWatched and isSaved.
	 */
	fun refreshClassState() {
		classRepository.classItem.value?.let { classItem ->
			val classId = classItem.id
			classStateSubscription?.let { compositeDisposable.remove(it) }

			itemStateRepository.observeStates(
				mapOf(classId to "class"),
				setOf(classId)
			)
				.subscribe({ map ->
					isWatched.postValue(map[classId]?.saves?.exists.orFalse())
                    isSaved.postValue(map[classId]?.in_my_meal_plan.orFalse())
				}, {
					Timber.e(it, "Unable to get recipe state")
				})
				.also {
					compositeDisposable.add(it)
					classStateSubscription = it
				}
		}
	}

	private fun loadRelatedItemStates(item: CollectionItem) {
		// The class's recipes come first, then its items; null lists are treated as empty.
		val collectionItems = mutableListOf<CollectionItem>().apply {
			addAll(item.recipes.orEmpty())
			val collectionRecipeList = item.items.orEmpty()
			if (collectionRecipeList.isNotEmpty()) {
                addAll(collectionRecipeList)
			}
		}

		val recipeList = ArrayList<CollectionItem>()
		collectionItems.forEach { collectionItem ->
			if (collectionItem.type == "recipe" ||
				collectionItem.type == "recipe-collection") {
				recipeList.add(collectionItem)
			}
		}

		// Every item's type is force-unwrapped, so one item with a null type throws before
		// subscribing; with duplicate ids, toMap keeps the type of the last one.
		val getItemIds = ArrayList(collectionItems.map { it.id })
		val getItemTypes = collectionItems.map { Pair(it.id, it.type!!) }.toMap()

		relatedSubscription?.let { compositeDisposable.remove(it) }

		itemStateRepository.observeSavedFlags(getItemTypes, getItemIds)
			.subscribe({ map ->
				relatedStates.postValue(map)
			}, {
				Timber.e(it, "Unable to load saved state of related to class items")
			})
			.also {
				compositeDisposable.add(it)
				relatedSubscription = it
			}
	}

	fun startPreviouslyLiveStream() {
		classRepository.classItem.value?.let {
			handlePreviouslyLiveLink(it)
		}
	}

	private fun handlePreviouslyLiveLink(item: CollectionItem) {
		// The video URL wins over the stream href; if both are null no event is posted and only a
		// debug line is logged.
		val streamLink = item.video?.videoUrl ?: item.links?.stream?.href
		if (streamLink != null) {
			// At 95 percent or more the class counts as finished and its progress is reset to 0 so
			// playback starts over, e.g. 97 resets while 94 resumes; missing progress counts as 0
			// and is kept.
			if (classProgressRepository.getProgressLiveData().value?.percentComplete.valueOrZero() >= 95) {
				classProgressRepository.updateProgress(0, VideoTimeUtils.formatElapsedTime(0L))
			}
			progressEvent.postValue(true)
		} else {
			Timber.d("Previously live video stream link is null. Class id : ${item.id}")
		}
	}

	/**
	 * Applies the same link rule as handlePreviouslyLiveLink and returns false when no class is
	 * loaded.
	 */
	fun hasVideoLink(): Boolean {
		getCurrentClass().value?.apply {
			val link = video?.videoUrl ?: links?.stream?.href
			return if (link != null) {
				true
			} else {
				false
			}
		}
		return false
	}

	fun sendProgressUpdate(progressUrl: String) {
		classProgressRepository.fetchProgress(progressUrl)
	}

	/**
	 * The completion callback clears sharingInProgress and the second callback reports the chosen
	 * platform to analytics; the share is tagged with the previously-live detail campaign.
	 */
	fun shareClass(activity: AppCompatActivity) {
		sharingInProgress.postValue(true)
		classRepository.classItem.value?.let { item ->
			trackShareStart()
			val shareInfo = shareTextUtils.createCollectionItemShareInfo(activity, item)
			shareRecipeRepository.shareCollectionItem(activity, item, SharingCampaign.PREVIOUSLY_LIVE_CLASS_DETAIL, shareInfo, false, {
				sharingInProgress.postValue(false)
			}, { trackSharePlatform(it) })
		}
	}

	fun shareFirstItemIngredients(context: Context, ingredients: List<String>) {
		classRepository.classItem.value?.recipes?.firstOrNull()?.apply {
			shareIngredientList(context, this, ingredients)
		}
	}

	/**
	 * Builds ingredient share text, attaches a deep link tagged with the ingredient-list campaign,
	 * and posts a title and content pair only if both are non-empty, with null counting as empty.
	 */
	private fun shareIngredientList(context: Context, item: CollectionItem, ingredients: List<String>) {
		val shareInfo = shareTextUtils.createRecipeShareInfoWithIngredients(item, ingredients)
		val branchUrl = sharingHandler.buildDeepLink(context, shareInfo, "text/plain", SharingCampaign.ON_DEMAND_INGREDIENT_LIST)
		shareTextUtils.applyBranchUrl(shareInfo, branchUrl)
		val title = shareInfo.textTitle ?: ""
		val content = shareInfo.textContent ?: ""
		if (title.isNotEmpty() && content.isNotEmpty()) {
			shareTextEvent.postValue(title to content)
		}
	}

	/**
	 * Guests, an unloaded class and a class with a null id are ignored; an isSaved of false saves,
	 * while true or null unsaves.
	 */
	fun toggleSave() {
        if (!userSession.isGuest()) {
            getCurrentClass().value?.let { item ->
				val itemId = item.id
				itemId?.let {
					if (isSaved.value == false) saveClass(itemId)
					else unsaveClass(itemId)
				}

			}
        }
    }

	/**
	 * Loading is posted once subscribed; on success the persisted meal-plan count goes up by one,
	 * the class state is re-read so isSaved follows the repository, then Success(true) is posted
	 * and the view is tracked, while failures post Failure with the error.
	 */
	private fun saveClass(itemId: String) {
        mealPlanRepository
            .addClasses(listOf(itemId), null)
            .subscribeOnIoCompletable()
            .doOnSubscribe {
                saveState.postValue(ApiResult.Loading())
            }
            .subscribe({
                setSavedPosition(getSavedPosition() + 1)
                refreshClassState()

                saveState.postValue(ApiResult.Success(true))

                getCurrentClass().value?.let { classItem -> liveAnalytics.trackPreviouslyLiveClassView(ClassAnalyticsData(classItem)) }
            }, {
                Timber.e(it, it.localizedMessage)
                saveState.postValue(ApiResult.Failure(it))
            })
            .also { compositeDisposable.add(it) }
    }

    /**
     * Mirrors saveClass, except that the count goes down by one, Success(false) is posted and
     * nothing is tracked.
     */
    private fun unsaveClass(itemId: String) {
        mealPlanRepository
            .removeClass(itemId)
            .subscribeOnIoCompletable()
            .doOnSubscribe {
                saveState.postValue(ApiResult.Loading())
            }
            .subscribe({
                setSavedPosition(getSavedPosition() - 1)
				refreshClassState()

                saveState.postValue(ApiResult.Success(false))
            }, {
                Timber.e(it, it.localizedMessage)
                saveState.postValue(ApiResult.Failure(it))
            })
            .also { compositeDisposable.add(it) }
    }

	/**
	 * Stores the count that getSavedPosition reads back, so a save with a stored 3 writes 4 and an
	 * unsave writes 2.
	 */
	fun setSavedPosition(position: Int) {
        analyticsPersistentDataManager.setMealPlanState(position)
    }

	fun getCurrentClass(): LiveData<CollectionItem> = classRepository.classItem

	fun getSharingInProgress(): LiveData<Boolean> = sharingInProgress

	fun getProgressEvent(): LiveData<Boolean> = progressEvent

	fun getShareTextEvent(): LiveData<Pair<String, String>> = shareTextEvent

	fun getIsLoading(): LiveData<Boolean> = isLoading

    fun getIsSaved(): LiveData<Boolean> = isSaved

    fun getSaveState(): LiveData<ApiResult<Boolean>> = saveState

	fun getRelatedStates(): LiveData<Map<String, Boolean>> = relatedStates

	fun trackClassTitle() {
		classRepository.classItem.value?.let {
			liveAnalytics.trackPreviouslyLiveViewMealPlan(it.title)
		}
	}

	/**
	 * Like the tracking helpers below, returns null and tracks nothing while no class is loaded.
	 */
	private fun trackSharePlatform(platformName: String) = classRepository.classItem.value?.let {
		liveAnalytics.trackShareCard(true, platformName, ClassAnalyticsData(it))
	}

	fun trackShareStart() = classRepository.classItem.value?.let {
		liveAnalytics.trackShareIcon(true, ClassAnalyticsData(it))
	}

    fun trackStreamStart() = getCurrentClass().value?.let {
        liveAnalytics.trackStreamStart(true, ClassAnalyticsData(it))
    }

    fun trackVideoPlay() = getCurrentClass().value?.let {
        liveAnalytics.trackVideoPlay(true, ClassAnalyticsData(it))
    }
}
