/*
 * Presenter for the saves screen. It reads four cached collections from the database by key, turns
 * each into a presentation object and opens the view's edit screen with it. It also answers
 * blocking yes/no checks on those collections and runs a search against a given URL. Each cache
 * read goes through getCollectionFromCache, so sessionUtils and eventTrackingManager must be
 * assigned before any load or has call. Search keeps at most one live subscription: each new
 * search unsubscribes the previous one, and cancelSearch and onDestroy end the current one.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.api.services.Sort
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.util.SessionUtils

import android.util.Log

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1

class SavesPresenter : BaseMyStuffPresenter<SavesFragment, ContentItem, PaginablePresentation<*>>() {
    /**
     * Injected from outside. Reading it before assignment throws
     * UninitializedPropertyAccessException, and every cache emission reads it.
     */
    lateinit var sessionUtils: SessionUtils

    lateinit var eventTrackingManager: EventTrackingManager

    // Set once the view has been refreshed for a query shorter than three characters
    private var searchTooShort: Boolean = false
    /**
     * Holds the most recent search chain, so a later search, cancelSearch or onDestroy can stop
     * it.
     */
    private var searchSubscription: Subscription? = null

    private fun observeRecipes(): Observable<Collection> {
        return this.getCollectionFromCache(recipeLink)
    }

    private fun observeVideos(): Observable<Collection> {
        return this.getCollectionFromCache(videoLink)
    }

    private fun observeRecipeCollections(): Observable<Collection> {
        return this.getCollectionFromCache(collectionLink)
    }

    private fun observeBoards(): Observable<Collection> {
        return this.getCollectionFromCache(boardsLink)
    }

    /**
     * Both content hooks are overridden to emit nothing. Data for this screen comes only from the
     * load, has and search methods.
     */
    public override fun createObservable(): Observable<ContentItem> {
        return Observable.empty()
    }

    /**
     * The doOnNext runs for every emission, including a null collection. So each load and each has
     * check records a saves-loaded event for a logged-in user. The databaseManager!! throws
     * NullPointerException if the manager is unset.
     */
    private fun getCollectionFromCache(key: String): Observable<Collection> {
        return databaseManager!!.getByKey(key, Collection::class.java).doOnNext(object : Action1<Collection?> {
            override fun call(collection: Collection?) {
                if (sessionUtils.isLoggedIn()) {
                    eventTrackingManager.trackSavesLoaded()
                }
            }
        })
    }

    fun loadVideos() {
        // The result is delivered on the main thread before showVideos runs. The subscription is
        // not kept, so cancelSearch and onDestroy do not stop it; the other three loaders work the
        // same way.
        this.observeVideos().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Collection> {
            override fun call(collection: Collection) {
                showVideos(collection)
            }
        })
    }

    fun loadRecipeCollections() {
        this.observeRecipeCollections().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Collection> {
            override fun call(collection: Collection) {
                showRecipeCollections(collection)
            }
        })
    }

    fun loadRecipes() {
        this.observeRecipes().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Collection> {
            override fun call(collection: Collection) {
                showRecipes(collection)
            }
        })
    }

    fun loadBoards() {
        this.observeBoards().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Collection> {
            override fun call(collection: Collection) {
                showBoards(collection)
            }
        })
    }

    private fun showBoards(collection: Collection) {
        // Reaches the view through the base subscribe. The view receives the transformed
        // presentation, which is null when the collection is null.
        this.subscribe(object : Action1<SavesFragment> {
            override fun call(view: SavesFragment) {
                view.openEditScreen(boardsPresentation(collection))
            }
        })
    }

    private fun showRecipes(collection: Collection) {
        this.subscribe(object : Action1<SavesFragment> {
            override fun call(view: SavesFragment) {
                view.openEditScreen(recipesPresentation(collection))
            }
        })
    }

    private fun showVideos(collection: Collection) {
        this.subscribe(object : Action1<SavesFragment> {
            override fun call(view: SavesFragment) {
                view.openEditScreen(videosPresentation(collection))
            }
        })
    }

    private fun showRecipeCollections(collection: Collection) {
        this.subscribe(object : Action1<SavesFragment> {
            override fun call(view: SavesFragment) {
                view.openEditScreen(recipeCollectionsPresentation(collection))
            }
        })
    }

    /**
     * A null collection yields a null presentation rather than an exception. This lets the has
     * checks pass through a missing cache entry.
     */
    private fun boardsPresentation(collection: Collection?): MyBoardsPresentation? {
        return if (collection != null) myBoardsTransformer.transform(collection) else null
    }

    private fun recipesPresentation(collection: Collection?): RecipeCollectionPresentation? {
        // The recipe transformer takes a second argument, passed as true here and in the search
        // branch below.
        return if (collection != null) recipeCollectionTransformer.transform(collection, true) else null
    }

    private fun videosPresentation(collection: Collection?): MyVideosPresentation? {
        return if (collection != null) videosTransformer.transform(collection) else null
    }

    private fun recipeCollectionsPresentation(collection: Collection?): MyRecipeCollectionsPresentation? {
        return if (collection != null) myRecipeCollectionsTransformer.transform(collection) else null
    }

    fun hasRecipes(): Boolean {
        // toBlocking().first() holds the calling thread until the cache emits, and throws
        // NoSuchElementException if it completes without a value. A null collection or an absent
        // presentation gives false; otherwise the presentation decides. The other three checks
        // follow the same pattern.
        return this.observeRecipes().map(object : Func1<Collection?, Boolean> {
            override fun call(collection: Collection?): Boolean {
                val recipes: RecipeCollectionPresentation? = recipesPresentation(collection)
                return recipes != null && recipes.hasRecipes()
            }
        }).toBlocking().first()
    }

    fun hasVideos(): Boolean {
        return this.observeVideos().map(object : Func1<Collection?, Boolean> {
            override fun call(collection: Collection?): Boolean {
                val videos: MyVideosPresentation? = videosPresentation(collection)
                return videos != null && videos.hasVideos()
            }
        }).toBlocking().first()
    }

    fun hasBoards(): Boolean {
        return this.observeBoards().map(object : Func1<Collection?, Boolean> {
            override fun call(collection: Collection?): Boolean {
                val boards: MyBoardsPresentation? = boardsPresentation(collection)
                return boards != null && boards.hasBoards()
            }
        }).toBlocking().first()
    }

    fun hasRecipeCollections(): Boolean {
        return this.observeRecipeCollections().map(object : Func1<Collection?, Boolean> {
            override fun call(collection: Collection?): Boolean {
                val recipeCollections: MyRecipeCollectionsPresentation? = recipeCollectionsPresentation(collection)
                return recipeCollections != null && recipeCollections.hasCollections()
            }
        }).toBlocking().first()
    }

    public override fun loadContentObservable(): Observable<PaginablePresentation<*>> {
        return Observable.empty()
    }

    /**
     * Public entry point; all the work happens in makeSearch.
     */
    fun search(searchUrl: String, query: String, forceRefresh: Boolean, sort: Sort) {
        this.makeSearch(searchUrl, query, forceRefresh, sort)
    }

    private fun makeSearch(searchUrl: String, query: String, forceRefresh: Boolean, sort: Sort) {
        // Cancels any search still in flight, so results for an older query cannot reach the view
        // after a newer one starts.
        if (this.searchSubscription != null) {
            if (!this.searchSubscription!!.isUnsubscribed()) {
                this.searchSubscription!!.unsubscribe()
            }
        }
        // The chain starts from a single emission of the query. The null check drops nothing for a
        // non-null Kotlin String, but it narrows the type for later steps.
        this.searchSubscription = Observable.just(query).filter(object : Func1<String?, Boolean> {
            override fun call(input: String?): Boolean {
                return input != null
            }
        }).doOnNext(object : Action1<String> {
            override fun call(input: String) {
                // A short query refreshes the current tab only once per run of short inputs. For
                // example, "a" refreshes and sets the flag, and "ab" then does nothing. "abc"
                // clears the flag, so trimming back to "ab" refreshes again.
                if (input.length < 3) {
                    if (!searchTooShort) {
                        searchTooShort = true
                        subscribe(object : Action1<SavesFragment> {
                            override fun call(view: SavesFragment) {
                                view.refreshCurrentTab()
                            }
                        })
                    }
                } else {
                    searchTooShort = false
                }
            }
        }).filter(object : Func1<String, Boolean> {
            // Only queries of three or more characters go on to the network.
            override fun call(input: String): Boolean {
                return input.length >= 3
            }
        }).debounce(300, TimeUnit.MILLISECONDS).flatMap(object : Func1<String, Observable<Collection>> {
            override fun call(input: String): Observable<Collection> {
                // Sends the captured query, which is the same string as input, together with the
                // forceRefresh flag and the sort order.
                return apiManager.proxyForPath(searchUrl).fetchSortedCollection(searchUrl, query, forceRefresh, sort)
            }
        }).flatMap(object : Func1<Collection, Observable<PaginablePresentation<*>>> {
            override fun call(collection: Collection): Observable<PaginablePresentation<*>> {
                val searchResults: PaginablePresentation<*>
                // Picks the transformer by matching searchUrl against the recipeBox search URLs.
                // Any other URL, recipe search included, falls through to the recipe collection
                // transformer.
                searchResults = when (searchUrl) {
                    recipeBox.searchBoards -> myBoardsTransformer.transform(collection)
                    recipeBox.searchVideos -> videosTransformer.transform(collection)
                    recipeBox.searchCollections -> myRecipeCollectionsTransformer.transform(collection)
                    else -> recipeCollectionTransformer.transform(collection, true)
                }
                return Observable.just(searchResults)
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<PaginablePresentation<*>> {
            override fun call(contentItem: PaginablePresentation<*>) {
                subscribe(object : Action1<SavesFragment> {
                    override fun call(view: SavesFragment) {
                        view.updateResults(contentItem)
                    }
                })
            }
        }, object : Action1<Throwable> {
            // Failures are only logged; the view is not told, so it keeps its previous results.
            override fun call(error: Throwable) {
                Log.e(TAG, "Search request failed", error)
            }
        })
    }

    /**
     * The search subscription is dropped after the base teardown. Unsubscribing one that is
     * already finished has no effect in RxJava.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val searchSubscription: Subscription? = this.searchSubscription
        if (searchSubscription != null) {
            searchSubscription.unsubscribe()
        }
    }

    /**
     * Stops the pending search but keeps the reference and leaves searchTooShort unchanged. The
     * next search therefore still unsubscribes the old chain and uses the same short-query state.
     */
    fun cancelSearch() {
        val searchSubscription: Subscription? = this.searchSubscription
        if (searchSubscription != null) {
            searchSubscription.unsubscribe()
        }
    }

    companion object {
        /**
         * Log tag used for search failures.
         */
        private val TAG: String = SavesPresenter::class.java.getSimpleName()
    }
}
