/*
 * Changes which recipes are in a curated meal plan on the server and keeps a local copy in step,
 * broadcasting each new version. fetchCuratedMealPlan loads and maps the plan. The add and remove
 * methods call the service, then build a copy with the in-plan flag changed through
 * markRecipesInPlan. Each result is pushed to a PublishSubject, exposed read-only, so late
 * subscribers see only later versions. Failures are also sent as message strings to the shared
 * error subject, empty when the throwable has no message, as well as failing the returned Single.
 */
package com.veltavo.fnplus.shared.network.repositories.mealplan

import com.apollographql.apollo.api.Response
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanModel
import com.veltavo.fnplus.shared.network.services.MyMealPlanService
import com.veltavo.fnplus.shared.network.v1.CuratedMealPlanQuery
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class CuratedMealPlanRepository(
    private val mealPlanningService: MyMealPlanService,
    private val curatedMealPlanMapper: CuratedMealPlanMapper,
    private val _isLoading: Subject<Boolean>,
    private val _error: Subject<String>
) {
    /**
     * hide() stops callers from casting back to a Subject and emitting.
     */
    private val loadingState: Observable<Boolean> = _isLoading.hide()
    private val errorState: Observable<String> = _error.hide()
    private val curatedMealPlanState: Observable<CuratedMealPlanModel>
    private val curatedMealPlanSubject: Subject<CuratedMealPlanModel>
    /**
     * Unlike fetchCuratedMealPlan, this sends no loading signal. The service call runs on the io
     * scheduler. Only after it completes is the recipe marked as not in the plan, published and
     * returned, so the local copy never changes on failure.
     */
    fun fetchRecipeMealPlanRemote(recipeId: String, curatedMealPlan: CuratedMealPlanModel): Single<CuratedMealPlanModel> {
        return Single.create { emitter: SingleEmitter<CuratedMealPlanModel> ->
            mealPlanningService.removeRecipes(listOf(recipeId))
                .subscribeOnIoCompletable()
                .observeOn(Schedulers.io())
                .subscribe({
                    val updatedCuratedMealPlan = markRecipesInPlan(listOf(recipeId), false, curatedMealPlan)
                    curatedMealPlanSubject.onNext(updatedCuratedMealPlan)
                    emitter.onSuccess(updatedCuratedMealPlan)
                }) { throwable: Throwable ->
                    _error.onNext(throwable.localizedMessage ?: "")
                    emitter.onError(throwable)
                }
        }
    }

    /**
     * Same flow as the single-recipe version, for a list of recipe ids removed in one service
     * call.
     */
    fun fetchRecipesMealPlanRemote(recipeIds: List<String>, curatedMealPlan: CuratedMealPlanModel): Single<CuratedMealPlanModel> {
        return Single.create { emitter: SingleEmitter<CuratedMealPlanModel> ->
            mealPlanningService.removeRecipes(recipeIds)
                .subscribeOnIoCompletable()
                .observeOn(Schedulers.io())
                .subscribe({
                    val updatedCuratedMealPlan = markRecipesInPlan(recipeIds, false, curatedMealPlan)
                    curatedMealPlanSubject.onNext(updatedCuratedMealPlan)
                    emitter.onSuccess(updatedCuratedMealPlan)
                }) { throwable: Throwable ->
                    _error.onNext(throwable.localizedMessage ?: "")
                    emitter.onError(throwable)
                }
        }
    }

    // Returns a copy of the plan with the in-plan flag set on the given recipes
    fun markRecipesInPlan(recipeIds: List<String>, isInPlan: Boolean, curatedMealPlan: CuratedMealPlanModel): CuratedMealPlanModel {
        // The set gives constant-time lookups and absorbs duplicate ids. For ids [r1] over assets
        // r1 and r2, only r1's flag changes. An empty list returns a copy with nothing changed.
        val recipesIdIndex = HashSet(recipeIds)
        val updatedScheduleItems = curatedMealPlan.mealPlanScheduleItems.map { scheduleItem ->
            val updatedAssets = scheduleItem.recipeAssets.map { recipeAsset ->
                if (recipesIdIndex.contains(recipeAsset.recipeId)) {
                    recipeAsset.copy(isInMealPlan = isInPlan)
                } else {
                    recipeAsset
                }
            }
            scheduleItem.copy(recipeAssets = updatedAssets)
        }
        return curatedMealPlan.copy(mealPlanScheduleItems = updatedScheduleItems)
    }

    /**
     * Sends the plan id with the recipe ids. On completion it sets the flag to true and publishes
     * the copy, without touching loading.
     */
    fun updateRecipesInPlan(recipeIds: List<String>, curatedMealPlan: CuratedMealPlanModel): Single<CuratedMealPlanModel> {
        return Single.create { emitter: SingleEmitter<CuratedMealPlanModel> ->
            mealPlanningService.addRecipes(recipeIds, curatedMealPlan.id)
                .subscribeOnIoCompletable()
                .observeOn(Schedulers.io())
                .subscribe({
                    val updatedCuratedMealPlan = markRecipesInPlan(recipeIds, true, curatedMealPlan)
                    curatedMealPlanSubject.onNext(updatedCuratedMealPlan)
                    emitter.onSuccess(updatedCuratedMealPlan)
                }) { throwable: Throwable ->
                    _error.onNext(throwable.localizedMessage ?: "")
                    emitter.onError(throwable)
                }
        }
    }

    fun fetchCuratedMealPlan(mealPlanId: String): Single<CuratedMealPlanModel> {
        return mealPlanningService.fetchCuratedMealPlan(mealPlanId)
            .doOnSubscribe { _isLoading.onNext(true) }
            .doFinally { _isLoading.onNext(false) }
            .map { response: Response<CuratedMealPlanQuery.Data> -> curatedMealPlanMapper.map(response.data?.curatedMealPlan!!) }
            .doOnSuccess { curatedMealPlanSubject.onNext(it) }
            .doOnError { _error.onNext(it.localizedMessage ?: "") }
    }

    fun getCuratedMealPlanState(): Observable<CuratedMealPlanModel> {
        return curatedMealPlanState
    }

    fun getErrorState(): Observable<String> {
        return errorState
    }

    fun getLoadingState(): Observable<Boolean> {
        return loadingState
    }

    /**
     * The subject is created here, after the property declarations. Every method uses it only
     * after construction, so it is always set by then.
     */
    init {
        curatedMealPlanSubject = PublishSubject.create()
        curatedMealPlanState = curatedMealPlanSubject.hide()
    }
}
