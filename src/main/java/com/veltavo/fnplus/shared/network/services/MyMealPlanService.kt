/*
 * Wraps an ApolloClient so the meal-plan GraphQL queries and mutations can be used as RxJava
 * Singles and Completables. Most calls follow the same chain: the Apollo call is turned into a
 * single result, GraphQL errors in it are logged, the wanted field is pulled out or a status is
 * checked, and failures of the request itself are logged. Most meal-plan mutations emit Unit on
 * mutationSubject once their status passes, so anything watching mutations can reload. The add and
 * remove helpers only build input objects and pass them to addToMealPlan or removeAssets.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanItem
import com.veltavo.fnplus.shared.network.v1.AddAssetToShoppingListMutation
import com.veltavo.fnplus.shared.network.v1.AddEditMealPlanNoteMutation
import com.veltavo.fnplus.shared.network.v1.AddToMyMealPlanMutation
import com.veltavo.fnplus.shared.network.v1.ClearMyMealPlanMutation
import com.veltavo.fnplus.shared.network.v1.CuratedMealPlanQuery
import com.veltavo.fnplus.shared.network.v1.GetMyMealPlanItemsCountQuery
import com.veltavo.fnplus.shared.network.v1.GetMyMealPlanScheduleForAssetQuery
import com.veltavo.fnplus.shared.network.v1.LandingPageQuery
import com.veltavo.fnplus.shared.network.v1.MyMealPlanQuery
import com.veltavo.fnplus.shared.network.v1.RemoveFromMyMealPlanMutation
import com.veltavo.fnplus.shared.network.v1.RemoveMyMealPlanItemMutation
import com.veltavo.fnplus.shared.network.v1.ScheduleMyMealPlanAssetMutation
import com.veltavo.fnplus.shared.network.v1.type.AddToMyMealPlanInput
import com.veltavo.fnplus.shared.network.v1.type.AssetsWithIngredients
import com.veltavo.fnplus.shared.network.v1.type.MealPlanNoteInput
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemInput
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType
import com.veltavo.fnplus.shared.network.v1.type.RemoveMyMealPlanAssetInput
import com.veltavo.fnplus.shared.network.v1.type.RemoveMyMealPlanItemInput
import com.veltavo.fnplus.shared.network.v1.type.ScheduleMyMealPlanAssetInput
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Holds no state of its own besides the subject below; every method starts a new request when its
 * result is subscribed to.
 */
class MyMealPlanService(private val client: ApolloClient) {
    /**
     * A PublishSubject keeps nothing, so only subscribers present at the moment of a successful
     * mutation hear about it.
     */
    val mutationSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * hide() gives a read-only view, so code holding mutations cannot cast it back and push
     * values.
     */
    val mutations: Observable<Unit> = mutationSubject.hide()

    /**
     * singleOrError fails the Single if the Apollo stream ends empty or gives more than one
     * response; a response with no landingPage becomes an error carrying the id.
     */
    fun fetchLandingPage(id: String): Single<LandingPageQuery.LandingPage> = Rx2Apollo
        .from(client.query(LandingPageQuery(id)))
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.landingPage ?: throw Throwable("LandingPage error: No value: id = $id")
        }
        .handleFatalErrors()

    /**
     * A response without data or without myMealPlan is turned into an error, so subscribers only
     * ever get a non-null plan.
     */
    fun fetchMyMealPlan(): Single<MyMealPlanQuery.MyMealPlan> = Rx2Apollo.from(client.query(MyMealPlanQuery()))
        .singleOrError()
        .logResponses()
        .map { response ->
            response
                .data
                ?.myMealPlan
                ?: throw Throwable("MyMealPlan error: missing response data")
        }
        .handleFatalErrors()

    /**
     * Removes one meal-plan item by its id, not by asset id and type as removeAssets does.
     */
    fun removeItem(id: String): Completable = Rx2Apollo
        .from(client.mutate(RemoveMyMealPlanItemMutation(RemoveMyMealPlanItemInput(id))))
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.apply {
                // The range is inclusive: 200 and 299 pass, while 300 or 404 throws and the
                // Completable fails.
                if (removeMyMealPlanItem.status !in 200..299) {
                    throw Throwable("MyMealPlan error: unable to add recipe: bad response ${removeMyMealPlanItem.status}")
                }
            } ?: throw Throwable("MyMealPlan error: unable to remove MyMealPlanItem: missing response data")

            // Runs inside map, after the status check and before ignoreElement completes, so
            // mutations subscribers hear about the change on the thread that delivered the
            // response.
            mutationSubject.onNext(Unit)
        }
        .handleFatalErrors()
        .ignoreElement()

    /**
     * Shared by removeClasses, removeRecipes and removeRecipesMap; the emitted Unit tells
     * observers the plan has changed.
     */
    fun removeAssets(input: RemoveMyMealPlanAssetInput): Completable = Rx2Apollo
        .from(client.mutate(RemoveFromMyMealPlanMutation(input)))
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.apply {
                if (removeMyMealPlanAssets.status !in 200..299) {
                    throw Throwable("MyMealPlan error: unable to add recipe: bad response ${removeMyMealPlanAssets.status}")
                }
            } ?: throw Throwable("MyMealPlan error: unable to remove recipe: missing response data")

            mutationSubject.onNext(Unit)
        }
        .handleFatalErrors()
        .ignoreElement()

    /**
     * Every id is tagged CLASS; an empty list still sends a request with an empty items list.
     */
    fun removeClasses(classesIds: List<String>): Completable = removeAssets(
        RemoveMyMealPlanAssetInput(
            items = classesIds.map { MyMealPlanItemInput(it, Input.optional(MyMealPlanItemType.CLASS)) }
        )
    )

    /**
     * Same as removeClasses but every id is tagged RECIPE.
     */
    fun removeRecipes(recipeIds: List<String>): Completable = removeAssets(
        RemoveMyMealPlanAssetInput(
            items = recipeIds.map { MyMealPlanItemInput(it, Input.optional(MyMealPlanItemType.RECIPE)) }
        )
    )

    /**
     * Keys are recipe ids and values are source tags; for example {"a" to "imported-recipe", "b"
     * to null} sends a as USERRECIPE and b as RECIPE.
     */
    fun removeRecipesMap(recipeIds: Map<String, String?>): Completable = removeAssets(
        RemoveMyMealPlanAssetInput(
            items = recipeIds.map { map ->
                MyMealPlanItemInput(
                    map.key,
                    type = Input.optional(
                        // User-created and imported recipes are sent as user recipes
                        when (map.value) {
                            "fn-user", "imported-recipe" -> MyMealPlanItemType.USERRECIPE
                            else -> MyMealPlanItemType.RECIPE
                        }
                    )
                )
            }
        )
    )

    /**
     * Unlike the other mutations, this chain neither logs responses nor errors and does not emit
     * on mutationSubject; the map returns the response only so the status check runs before
     * ignoreElement drops it.
     */
    fun saveNoteResponseRequest(input: MealPlanNoteInput): Completable {
        return Rx2Apollo.from(
            client.mutate(
                AddEditMealPlanNoteMutation(
                    input = input
                )
            )
        )
            .singleOrError()
            .map { response ->
                response.data?.apply {
                    // A status outside 200..299 fails the Completable with the status in the
                    // message.
                    if (addEditMealPlanNote.status !in 200..299) {
                        throw Throwable("Save Note Error error: unable to add note: bad response ${addEditMealPlanNote.status}")
                    }
                } ?: throw Throwable("Save Note Error error: unable to add note: missing response data")

                response
            }
            .ignoreElement()
    }

    /**
     * itemType is required, while scheduleType and daysOfWeek may be null and are wrapped in
     * Input.optional as given.
     */
    fun scheduleAsset(
        assetId: String,
        daysOfWeek: List<Int>?,
        itemType: MyMealPlanItemType,
        scheduleType: MyMealPlanScheduleType?
    ): Completable = Rx2Apollo
        .from(
            client.mutate(
                ScheduleMyMealPlanAssetMutation(
                    ScheduleMyMealPlanAssetInput(
                        assetId,
                        itemType,
                        Input.optional(scheduleType),
                        Input.optional(daysOfWeek)
                    )
                )
            )
        )
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.apply {
                // Only a status in 200..299 lets the chain reach the mutationSubject emission
                // below.
                if (scheduleMyMealPlanAsset.status !in 200..299) {
                    throw Throwable("MyMealPlan error: unable to schedule: bad response ${scheduleMyMealPlanAsset.status}")
                }
            } ?: throw Throwable("MyMealPlan error: unable to schedule: missing response data")

            mutationSubject.onNext(Unit)
        }
        .handleFatalErrors()
        .ignoreElement()

    /**
     * mealPlanId defaults to null and is passed through Input.optional; every id is tagged CLASS.
     */
    fun addClasses(classIds: List<String>, mealPlanId: String? = null): Completable = addToMealPlan(
        AddToMyMealPlanInput(
            classIds.map { MyMealPlanItemInput(it, Input.optional(MyMealPlanItemType.CLASS)) },
            Input.optional(mealPlanId)
        )
    )

    /**
     * Same as addClasses but every id is tagged RECIPE.
     */
    fun addRecipes(recipeIds: List<String>, mealPlanId: String? = null): Completable = addToMealPlan(
        AddToMyMealPlanInput(
            recipeIds.map { MyMealPlanItemInput(it, Input.optional(MyMealPlanItemType.RECIPE)) },
            Input.optional(mealPlanId)
        )
    )

    /**
     * Uses the same source-tag rule as removeRecipesMap: "fn-user" and "imported-recipe" become
     * USERRECIPE, anything else, null included, becomes RECIPE.
     */
    fun addRecipesMap(recipeIds: Map<String, String?>, mealPlanId: String? = null): Completable =
        addToMealPlan(
            AddToMyMealPlanInput(
                recipeIds.map {
                    MyMealPlanItemInput(
                        it.key,
                        type = Input.optional(
                            when (it.value) {
                                "fn-user", "imported-recipe" -> MyMealPlanItemType.USERRECIPE
                                else -> MyMealPlanItemType.RECIPE
                            }
                        )
                    )
                },
                Input.optional(mealPlanId)
            )
        )

    /**
     * Emits the number of assets the server reported as added. Partial success is not an error:
     * sending three items of which two are found emits 2.
     */
    fun addToShoppingList(items: List<MealPlanItem>): Single<Int> = Rx2Apollo.from(
        client.mutate(
            AddAssetToShoppingListMutation(
                items.map {
                    // brand is always the fixed value "food", and type is the raw string of each
                    // item's itemType.
                    AssetsWithIngredients(
                        id = it.id,
                        brand = "food",
                        type = it.itemType.rawValue
                    )
                }
            )
        )
    )
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.let { data ->
                val totalSuccesses = data.shoppingList?.addAssets?.successes?.size ?: 0
                // A missing shoppingList, addAssets or successes list counts as zero, so it fails
                // the same way as no asset being found, and the notFound list is put in the
                // message.
                if (totalSuccesses == 0) {
                    throw Throwable("MyMealPlan error: unable to add recipe to shopping list: not found assets: ${data.shoppingList?.addAssets?.notFound}")
                }
                totalSuccesses
            } ?: throw Throwable("MyMealPlan error: unable to add recipe to shopping list: missing response data")
        }
        .handleFatalErrors()

    /**
     * Public entry used by the add helpers; it can also be called with a prebuilt
     * AddToMyMealPlanInput.
     */
    fun addToMealPlan(input: AddToMyMealPlanInput): Completable = Rx2Apollo
        .from(client.mutate(AddToMyMealPlanMutation(input)))
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.apply {
                // A status outside 200..299 throws before mutationSubject is notified, so
                // observers never reload after a failed add.
                if (addToMyMealPlan.status !in 200..299) {
                    throw Throwable("MyMealPlan error: unable to add recipe: bad response ${addToMyMealPlan.status}")
                }
            } ?: throw Throwable("MyMealPlan error: unable to add recipe: missing response data")

            mutationSubject.onNext(Unit)
        }
        .handleFatalErrors()
        .ignoreElement()

    fun clearMealPlan(): Completable = Rx2Apollo
        .from(client.mutate(ClearMyMealPlanMutation()))
        .singleOrError()
        .logResponses()
        .map { response ->
            response.data?.apply {
                // Same status rule as the other mutations; failure leaves mutationSubject silent.
                if (clearMyMealPlan.status !in 200..299) {
                    throw Throwable("MyMealPlan error: unable to clear my meal plan: bad response: ${clearMyMealPlan.status}")
                }
            } ?: throw Throwable("MyMealPlan error: unable to clear my meal plan: missing response data")
            // Emitted only once the clear has been confirmed by a status in range.
            mutationSubject.onNext(Unit)
        }
        .handleFatalErrors()
        .ignoreElement()

    /**
     * Returns the raw Response without a map step, so null data and GraphQL errors reach the
     * caller, who must check them.
     */
    fun fetchCuratedMealPlan(id: String): Single<Response<CuratedMealPlanQuery.Data>> = Rx2Apollo
        .from(client.query(CuratedMealPlanQuery(id)))
        .singleOrError()
        .logResponses()
        .handleFatalErrors()

    /**
     * Checks data, then myMealPlan, then numberOfAssets in turn, so the error message names the
     * first level that was missing.
     */
    fun fetchItemsCount(): Single<Int> = Rx2Apollo.from(client.query(GetMyMealPlanItemsCountQuery()))
        .singleOrError()
        .logResponses()
        .map { response ->
            if (response.data == null) {
                throw Throwable("GetMyMealPlanItemsCountQuery error: missing response data object")
            }
            if (response.data?.myMealPlan == null) {
                throw Throwable("GetMyMealPlanItemsCountQuery error: missing response myMealPlan object")
            }
            // The earlier checks make the safe calls non-null here, so only a missing
            // numberOfAssets can reach the elvis throw.
            response.data?.myMealPlan?.numberOfAssets ?: throw Throwable("GetMyMealPlanItemsCountQuery error: missing response numberOfAssets object")
        }
        .handleFatalErrors()

    /**
     * Looks up the schedule of one asset by id and item type; missing data fails with the itemId
     * in the message.
     */
    fun fetchScheduleForAsset(
        itemId: String,
        type: MyMealPlanItemType
    ): Single<GetMyMealPlanScheduleForAssetQuery.GetMyMealPlanScheduleForAsset> =
        Rx2Apollo.from(client.query(GetMyMealPlanScheduleForAssetQuery(itemId, type)))
            .singleOrError()
            .logResponses()
            .map { response ->
                response.data?.getMyMealPlanScheduleForAsset ?: throw Throwable("getScheduleDetails error: missing response data: itemId = $itemId")
            }
            .handleFatalErrors()

    // Logs responses that arrived but still carry GraphQL errors
    private fun <T> Single<Response<T>>.logResponses(): Single<Response<T>> = doOnSuccess { response ->
        if (response.hasErrors()) {
            // Errors here are only logged: the response still flows on, and the map steps decide
            // whether missing data makes it fail.
            Timber.w("API non-fatal errors in response=$response")
        }
    }

    // Logs failures of the request itself; the error is passed on unchanged
    private fun <T> Single<T>.handleFatalErrors(): Single<T> = doOnError { error -> Timber.e(error, "API fatal error") }
}
