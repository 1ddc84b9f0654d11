/*
 * Shows the saved-videos list by reading the stored Collection for mPath, converting it with
 * mTransformer and then replacing it with a network fetch of the same path. createObservable
 * switches to the main thread before its side effect, which reaches the attached fragment through
 * subscribe and sends a screen-tracking event. The flatMap means subscribers receive only the
 * network result, not the stored copy. loadContentObservable separately fetches the page at
 * nextPagePath for paging.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.videos

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.fragments.mystuff.BaseMyStuffPresenter
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosTransformer
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import javax.inject.Inject

class MyVideosPresenter : BaseMyStuffPresenter<MyVideosFragment, MyVideosPresentation, MyVideosPresentation>() {

    @Inject
    lateinit var mTransformer: MyVideosTransformer

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    @Inject
    lateinit var mContentItemUtils: ContentItemUtils

    @Inject
    lateinit var mScreenDataFactory: ScreenDataFactory

    override fun createObservable(): Observable<MyVideosPresentation> {
        // A missing stored Collection becomes a null presentation. It still reaches doOnNext and
        // flatMap, so tracking is skipped but the network fetch still runs.
        return databaseManager.getByKey(mPath, Collection::class.java)
                .map(collectionToPresentation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { presentation ->
                    subscribe(Action1<MyVideosFragment> { view ->
                        // Screen tracking only happens while the fragment is visible to the user
                        (view.userVisibleHint && presentation != null).runIf {
                            // The cast throws if the presentation is not a ContentItemModel; a
                            // null presentation skips tracking.
                            val builder = mAnalyticsManager.createScreenBuilder(null,
                                    mContentItemUtils.hasVideos(presentation as ContentItemModel))
                            // The builder's video flag comes from hasVideos, and the sort order
                            // comes from the fragment's isAscending at the moment of tracking.
                            val manager = mAnalyticsManager
                            val factory = mScreenDataFactory.savesScreenDataFactory
                            manager.trackScreen(factory.buildSavedVideosScreenData(builder, view.isAscending()).build(), true)
                        }
                    })
                }
                .flatMap(loadLatestData(mPath))
    }

    override fun loadContentObservable(): Observable<MyVideosPresentation> {
        // Read nextPagePath once so that the proxy lookup and the fetch use the same URL, even if
        // the property changes between the two calls.
        val nextPageUrl = nextPagePath
        return apiManager.proxyForPath(nextPageUrl).fetchCollection(nextPageUrl)
                .map { collection -> mTransformer.transform(collection) }
    }

    /**
     * Returns null for a null collection instead of calling the transformer, so a missing database
     * entry does not reach mTransformer.
     */
    fun collectionToPresentation(): Func1<Collection?, MyVideosPresentation?> {
        return Func1<Collection?, MyVideosPresentation?> { collection ->
            collection?.let { mTransformer.transform(it) }
        }
    }

    /**
     * The incoming presentation is ignored. Each stored emission, null included, only starts a
     * fresh fetch of path, and that fetch's transformed result is what moves downstream.
     */
    private fun loadLatestData(path: String): Func1<MyVideosPresentation?, Observable<MyVideosPresentation>> {
        return Func1<MyVideosPresentation?, Observable<MyVideosPresentation>> {
            apiManager.proxyForPath(path).fetchCollectionWithCache(path, false)
                    .map { collection -> mTransformer.transform(collection) }
        }
    }

    companion object {

        private val TAG = MyRecipesPresenter::class.java.simpleName
    }
}
