/*
 * Wraps the meal plan service with a cached plan and Rx subjects that report loading, errors and
 * changes. A fetch maps the service response into a model, stamps it with the clock's time, stores
 * it, and pushes it to the plan subject. Most mutations first record the current wall-clock time
 * in lastRefreshMillis, so the cached plan counts as expired until a later fetch. Service-reported
 * mutations and notifyChanged do the same and also emit that time on the change subject. Most
 * calls forward failures as message strings to the error subject.
 */
package com.veltavo.fnplus.shared.network.repositories.mealplan

import com.apollographql.apollo.api.Input
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanItem
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.NoteUserInputData
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsMapper
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsModel
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.Clock
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.MealPlanCacheEntry
import com.veltavo.fnplus.shared.network.services.MyMealPlanService
import com.veltavo.fnplus.shared.network.toEpochSeconds
import com.veltavo.fnplus.shared.network.toScheduleType
import com.veltavo.fnplus.shared.network.v1.type.MealPlanNoteInput
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

/**
 * Callers subscribe to the returned Rx types. The repository only reacts through side effects
 * attached to them, except for the timestamp writes, which happen as soon as a method is called.
 */
class MealPlanRepository(
        private val mealPlanningService: MyMealPlanService,
        private val _myMealPlan: Subject<MealPlanCacheEntry>,
        private val _isLoading: Subject<Boolean>,
        private val _myMealPlanChanged: Subject<Long>,
        private val _error: Subject<String>,
        private val timeProvider: Clock,
        private val myMealPlanMapper: MyMealPlanMapper,
        private val scheduleDetailsMapper: ScheduleDetailsMapper
) {

    /**
     * Holds the time of the last marked change. A cached entry whose fetchedTimeMs is at or below
     * this value counts as expired. For example, a fetch stamped 1000 followed by a mutation at
     * 1500 makes isCacheExpired true.
     */
    private val lastRefreshMillis = AtomicLong(0L)

    /**
     * Starts with an empty plan fetched at 0. Because lastRefreshMillis also starts at 0, 0 <= 0
     * holds, so the cache reads as expired until the first successful fetch.
     */
    private var cachedMealPlan = MealPlanCacheEntry(MyMealPlanModel(title = "", type = "", byDate = emptyList(), byType = emptyList(), unscheduled = emptyList()), 0L)

    /**
     * Emits the millisecond time at which each change was marked, in the same units as
     * lastRefreshMillis.
     */
    val myMealPlanChanges: Observable<Long>

    // Every mutation reported by the service marks the meal plan as changed
    init {
        _isLoading.hide()
        _error.hide()
        // hide() gives subscribers a plain Observable, so they can read changes but cannot push
        // values into the subject.
        myMealPlanChanges = _myMealPlanChanged.hide()
        _myMealPlan.hide()
        // If the mutation stream emits an error, it is logged and this subscription ends. Under Rx
        // rules, later mutations would then stop marking changes.
        mealPlanningService.mutations.subscribe(
                { notifyChanged() },
                { Timber.e(it) }
        )
    }

    // Get the last cached meal plan
    fun getCachedPlan(): MealPlanCacheEntry = cachedMealPlan

    // True when the cache is expired or the given time is older than the cached plan
    fun isStale(timeMs: Long): Boolean = isCacheExpired() || timeMs < cachedMealPlan.fetchedTimeMs

    // Has a change been marked since the cached plan was fetched?
    fun isCacheExpired(): Boolean =
            cachedMealPlan.fetchedTimeMs <= lastRefreshMillis.get()

    /**
     * The catch only covers exceptions thrown while building the Single. Errors emitted by the
     * Single itself still reach the subscriber.
     */
    fun fetchItemCount(): Single<Int> =
            try {
                mealPlanningService.fetchItemsCount()
            } catch (ignore: Throwable) {
                Single.just(0)
            }

    // Fetch the meal plan from the API.
    // If force is requested, do not display the loading state, or error state
    fun fetchMyMealPlan(force: Boolean = false): Single<MealPlanCacheEntry> =
        mealPlanningService.fetchMyMealPlan()
                .doOnSubscribe { if (!force) _isLoading.onNext(true) }
                .doFinally { if (!force) _isLoading.onNext(false) }
                .doOnError { if (!force) _error.onNext(it.localizedMessage ?: "") }
                .map { myMealPlanMapper.mapMyMealPlan(it) }
                .map { MealPlanCacheEntry(it, timeProvider.currentTimeMillis()) }
                .doOnSuccess {
                    // The cache is replaced before the entry is emitted, so subscribers that call
                    // getCachedPlan see the new entry.
                    cachedMealPlan = it
                    _myMealPlan.onNext(it)
                }

    // Fetch an schedule details for a single item
    fun fetchScheduleDetails(itemId: String, type: MyMealPlanItemType): Single<ScheduleDetailsModel> =
            mealPlanningService.fetchScheduleForAsset(itemId, type)
                    .map { scheduleDetailsMapper.mapScheduleDetails(it) }

    // The cache is marked as stale before the mutation is sent
    fun clearMealPlan(): Completable {
        // The timestamp is set when clearMealPlan is called, not when the Completable is
        // subscribed. It stays set even if the service call fails.
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.clearMealPlan()
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    /**
     * Like the other mutations, this expires the cache up front. The error argument goes to the
     * service unchanged.
     */
    fun addRecipes(recipeIds: List<String>, error: String?): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.addRecipes(recipeIds, error)
                .doOnError {
                    _error.onNext(it.localizedMessage ?: "")
                }
    }

    fun addClasses(classIds: List<String>, error: String?): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.addClasses(classIds, error)
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    /**
     * Does not touch lastRefreshMillis, so the cached plan stays valid after adding to the
     * shopping list.
     */
    fun addToShoppingList(items: List<MealPlanItem>): Single<Int> =
            mealPlanningService.addToShoppingList(items)
                    .doOnError { _error.onNext(it.localizedMessage ?: "") }

    fun removeRecipe(recipeId: String): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.removeRecipes(listOf(recipeId))
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    fun removeAsset(assetId: String): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.removeItem(assetId)
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    fun removeClass(classId: String): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.removeClasses(listOf(classId))
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    /**
     * The same timestamp both expires the cache and is emitted, so listeners can compare it
     * directly with a cached entry's fetchedTimeMs.
     */
    fun notifyChanged() {
        val currentTime = Calendar.getInstance().timeInMillis
        lastRefreshMillis.set(currentTime)
        _myMealPlanChanged.onNext(currentTime)
    }

    fun updateRecipeData(recipeData: Map<String, String>): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.removeRecipesMap(recipeData)
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    fun addRecipeData(recipeData: Map<String, String?>, error: String?): Completable {
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        return mealPlanningService.addRecipesMap(recipeData, error)
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    /**
     * Unlike the other mutations, this neither expires the cache nor forwards errors to the error
     * subject. Dates are converted to epoch seconds before sending.
     */
    fun saveNote(data: NoteUserInputData): Completable =
            mealPlanningService.saveNoteResponseRequest(MealPlanNoteInput(
                    id = Input.fromNullable(data.id),
                    note = data.note,
                    scheduleType = Input.fromNullable(data.scheduleType.toScheduleType()),
                    dates = Input.fromNullable(data.dates.map { it.toEpochSeconds() })))

    fun updateScheduleItem(
            assetId: String,
            dates: List<Int>?,
            itemType: MyMealPlanItemType,
            type: MyMealPlanModel.ScheduleType?): Completable {
        // Expires the cache before scheduling, as the other mutations do.
        lastRefreshMillis.set(Calendar.getInstance().timeInMillis)
        // A null or empty dates list is passed as null rather than an empty list. The optional
        // schedule type is converted through its raw value, and null stays null.
        return mealPlanningService.scheduleAsset(
                assetId = assetId,
                daysOfWeek = if (dates.isNullOrEmpty()) null else dates,
                itemType = itemType,
                scheduleType = type?.let { MyMealPlanScheduleType.fromRawValue(it.rawValue) })
                .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }
}
