/*
 * Builds the presentation for one saved recipe collection and its later pages, and drives the
 * collections tutorial and screen tracking. createObservable looks up the cached collection under
 * collectionLink, replaces it with one fetched from the API, and turns it into a presentation
 * through the transformer. On every emission it may show the tutorial and report the screen.
 * loadContentObservable fetches the page at nextPagePath the same way. The tutorial keeps being
 * set up on each emission until markOnboardingSeen stores the flag that hasSeenOnboarding reads.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.collections

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.fragments.mystuff.BaseMyStuffPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.ListUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1

class MyRecipeCollectionsPresenter : BaseMyStuffPresenter<MyRecipeCollectionsFragment, MyRecipeCollectionsPresentation, MyRecipeCollectionsPresentation>() {

    companion object {
        private val TAG = com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsPresenter::class.java.simpleName
    }

    lateinit var mMyRecipeCollectionsTransformer: MyRecipeCollectionsTransformer

    lateinit var listUtils: ListUtils

    lateinit var mAnalyticsManager: AnalyticsManager

    lateinit var mContentItemUtils: ContentItemUtils

    lateinit var mScreenDataFactory: ScreenDataFactory

    lateinit var preferencesUtils: SharedPreferencesUtils

    override fun createObservable(): Observable<MyRecipeCollectionsPresentation> {
        // A missing cached collection maps to null, but the flatMap below ignores its input, so
        // the API fetch runs whether or not the database had the collection.
        return databaseManager.getByKey(collectionLink, Collection::class.java)
                .map(collectionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(fetchCollectionById(collectionLink))
                .doOnNext { checkOnboarding() }
                .doOnNext { presentation -> subscribe({view -> runIf(view.userVisibleHint) {
                    mAnalyticsManager.trackScreen(
                            mScreenDataFactory.savesScreenDataFactory.buildSavedCollectionsScreenData(
                                    mAnalyticsManager.createScreenBuilder(null,
                                            mContentItemUtils.hasVideos(presentation)),
                                    view.isAscending()).build(), true)
                }})}
    }

    /**
     * A null database result becomes a null presentation instead of being passed to the
     * transformer.
     */
    private fun collectionTransformer(): Func1<Collection?, MyRecipeCollectionsPresentation?> {
        return Func1 { collection -> if (collection != null) mMyRecipeCollectionsTransformer.transform(collection) else null }
    }

    // Replaces each emitted collection with a fresh copy fetched from the API
    private fun fetchCollectionById(id: String): Func1<MyRecipeCollectionsPresentation?, Observable<MyRecipeCollectionsPresentation>> {
        return Func1 { _ -> apiManager.proxyForPath(id).fetchCollectionWithCache(id, false)
                .map { collection ->  mMyRecipeCollectionsTransformer.transform(collection) }
        }
    }

    override fun loadContentObservable(): Observable<MyRecipeCollectionsPresentation> {
        return apiManager.proxyForPath(nextPagePath).fetchCollection(nextPagePath).map { collection -> mMyRecipeCollectionsTransformer.transform(collection) }
    }

    /**
     * markOnboardingSeen writes this same key, so renaming it means changing both.
     */
    private fun hasSeenOnboarding(): Boolean {
        return preferencesUtils.getBoolean("my_saves_recipe_collection_tutorial")
    }

    private fun checkOnboarding() {
        if (!hasSeenOnboarding()) {
            // setupTutorial is handed to the base presenter's subscribe, which supplies the view.
            subscribe({it.setupTutorial()})
        }
    }

    fun markOnboardingSeen() {
        preferencesUtils.putBoolean("my_saves_recipe_collection_tutorial", true)
    }
}
