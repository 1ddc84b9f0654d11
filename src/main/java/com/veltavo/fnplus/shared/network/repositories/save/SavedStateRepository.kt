/*
 * Keeps an in-memory cache of per-asset saved state and pushes the whole cache to subscribers each
 * time it is written. Remote fetches split asset keys into batches of 100 and call one of two
 * endpoints depending on the asset types. The results are merged into the cache through putStates,
 * and the observe methods then derive per-id views from the cache subject. Local toggles go
 * through applySavedFlags, and only setItemSaved also emits a single-item event on a separate
 * stream.
 */
package com.veltavo.fnplus.shared.network.repositories.save

import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.assetstate.AssetState
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.RxRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.request.AssetKey
import com.veltavo.fnplus.shared.network.request.RecipeBoxIsSavedAssets
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Monitors saved assets while providing state change events for UI.
 */
class SavedStateRepository(
        private val configPresentationProvider: ConfigRepository,
        private val apiService: FnPlusApi,
        private val userSession: DeviceSessionProvider
) : RxRepository() {

    /**
     * Keyed by asset id. This same live instance is what stateCacheSubject emits, so subscribers
     * must copy it before comparing or holding on to it.
     */
    private val stateCache = ConcurrentHashMap<String, AssetState>()
    /**
     * Replays the most recent cache to new subscribers, but emits nothing until the first write.
     */
    private val stateCacheSubject: BehaviorSubject<Map<String, AssetState>> = BehaviorSubject.create()
    /**
     * Carries only toggles made through setItemSaved, not fetches or bulk updates, and late
     * subscribers miss earlier events.
     */
    private val stateChangeSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()

    /**
     * Synchronized so each putAll is followed by its own emission before another writer can change
     * the map.
     */
    @Synchronized
    fun putStates(newStates: Map<String, AssetState>) {
        stateCache.putAll(newStates)
        stateCacheSubject.onNext(stateCache)
    }

    @Synchronized
    private fun applySavedFlags(newStates: Map<String, Boolean>) {
        // For a cached id, the existing entry is kept and only saves is replaced. An unknown id
        // gets a new entry whose last two fields are null. For example, {"a" to true, "b" to
        // false} with only "a" cached gives "a" copied with Saves(true) and "b" created with
        // Saves(false).
        val updates = newStates.mapValues { (id, isSaved) ->
            stateCache[id]?.copy(saves = AssetState.Saves(isSaved)) ?: AssetState(
                    id,
                    AssetState.Saves(isSaved),
                    null,
                    null
            )
        }
        stateCache.putAll(updates)
        stateCacheSubject.onNext(stateCache)
    }

    fun setItemSaved(itemId: String, saved: Boolean) {
        applySavedFlags(mapOf(itemId to saved))
        // Emitted after the cache write, so a listener that reads the cache already sees the new
        // flag.
        stateChangeSubject.onNext(itemId to saved)
    }

    /**
     * Unlike setItemSaved, this emits no change event.
     */
    fun updateSavedStates(newStates: Map<String, Boolean>) {
        applySavedFlags(newStates)
    }

    /**
     * The cache is observed only after the fetch succeeds. A failed fetch ends the stream with
     * that error. For guests or an empty map, the fetch succeeds at once, and the stream shows
     * whatever is already cached.
     */
    fun observeSavedFlags(itemIdToTypePairs: Map<String, String>, itemIds: Iterable<String>): Observable<Map<String, Boolean>> {
        return fetchStateRemote(itemIdToTypePairs)
                .toObservable()
                .flatMap { observeSavedFlagsForAssets(itemIds) }
    }

    fun observeStates(itemIdToTypePairs: Map<String, String>, itemIds: Iterable<String>): Observable<Map<String, AssetState?>> {
        return fetchStateRemote(itemIdToTypePairs)
                .toObservable()
                .flatMap { observeStatesForAssets(itemIds) }
    }

    /**
     * Fetch Saved State and update [stateCacheSubject].
     */
    private fun fetchStateRemote(assetMap: Map<String, String>): Single<Map<String, AssetState>> {
        // Guests never reach the network, and their cache is left untouched.
        if (userSession.isGuest()) {
            Timber.d("User is not logged in, saved state fetch canceled")
            return Single.just(emptyMap())
        }

        val assets = assetMap.map { (id, type) -> AssetKey(type = type, id = id) }
        // The return inside the lambda leaves fetchStateRemote itself, so no request is built for
        // zero assets.
        assets.ifEmpty {
            return Single.just(emptyMap())
        }

        // The user state endpoint is used only when every asset has one of these types.
        val otherTypeAsset = assets.firstOrNull {
            it.type != "recipe"
                    && it.type != "fn-user"
                    && it.type != "imported-recipe"
                    && it.type != "class"
        }
        return if (otherTypeAsset == null) {
            // buffer(100) bounds each request. For example, 250 assets give batches of 100, 100
            // and 50. The responses are gathered by toList and merged into one map, so their order
            // does not matter.
            Observable.fromIterable(assets)
                    .buffer(100)
                    .zipWith(configPresentationProvider.presentationObservable(),
                            BiFunction<List<AssetKey>, ConfigPresentation, Pair<List<AssetKey>, String>> { innerAssets, config ->
                                innerAssets to config.userStateUrl
                            }
                    )
                    .flatMap { (innerAssets, userStateUrl) ->
                        apiService.updateSavedState(userStateUrl, RecipeBoxIsSavedAssets(innerAssets))
                    }
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .map { responses -> responses.map { it.assets }.flatten().map { asset -> asset.id to AssetState(asset) }.toMap() }
                    .doOnSuccess { states -> putStates(states) }
                    .doOnError { Timber.e(it, "Unable to fetch saved state") }
        } else {
            // This endpoint only reports whether each asset exists, so results are merged with
            // cached entries below rather than replacing them.
            Observable.fromIterable(assets)
                    .buffer(100)
                    .zipWith(configPresentationProvider.presentationObservable(),
                            BiFunction<List<AssetKey>, ConfigPresentation, Pair<List<AssetKey>, String>> { innerAssets, config ->
                                innerAssets to config.recipeBox.isSavedLink
                            }
                    )
                    .flatMap { (innerAssets, recipeBoxIsSavedUrl) ->
                        apiService.checkRecipeBoxSaved(recipeBoxIsSavedUrl, RecipeBoxIsSavedAssets(innerAssets))
                    }
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .map { responses -> responses.flatten() }
                    .map { list ->
                        list.map {
                            // A null id throws here, which fails the whole Single and is logged by
                            // doOnError.
                            val id = it.id!!
                            id to AssetState(id, AssetState.Saves(it.exists))
                        }.map {
                            // Keeps any cached fields and replaces only saves, matching
                            // applySavedFlags.
                            Pair(it.first, stateCache[it.first]?.copy(saves = it.second.saves)
                                    ?: it.second)
                        }.toMap()
                    }
                    .doOnSuccess { states -> putStates(states) }
                    .doOnError { Timber.e(it, "Unable to fetch saved state") }
        }
    }

    fun getStateChanges() : PublishSubject<Pair<String, Boolean>> {
        return stateChangeSubject
    }

    /**
     * Observes the saved state of individual assets, keyed by id.
     */
    fun observeSavedFlagsForAssets(itemIds: Iterable<String>): Observable<Map<String, Boolean>> {
        // toMap takes a snapshot, so distinctUntilChanged compares distinct maps instead of one
        // mutated instance that would always equal itself. Ids absent from the cache map to false.
        return stateCacheSubject
                .map { it.toMap() }
                .distinctUntilChanged()
                .observeOn(Schedulers.computation())
                .map { states -> itemIds.map { it to (states[it]?.saves?.exists ?: false) }.toMap() }
    }

    /**
     * Ids absent from the cache map to null instead of being dropped, so the result always has one
     * key per distinct requested id.
     */
    fun observeStatesForAssets(itemIds: Iterable<String>): Observable<Map<String, AssetState?>> {
        return stateCacheSubject
                .map { it.toMap() }
                .distinctUntilChanged()
                .observeOn(Schedulers.computation())
                .map { states ->
                    itemIds.map {
                        it to states[it]
                    }.toMap()
                }
    }
}
