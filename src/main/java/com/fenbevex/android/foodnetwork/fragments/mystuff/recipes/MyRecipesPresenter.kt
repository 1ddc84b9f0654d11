/*
 * Turns saved recipe collections into presentations for the My Stuff recipes list, using the
 * transformer on every path and always passing true as its flag. createObservable reads the
 * collection stored under mPath, tracks the sorted saved-recipes screen when the fragment is
 * visible, and then swaps each stored item for a fetch of the same path. loadContentObservable
 * fetches the page at nextPagePath for paging. All four lateinit fields must be assigned before
 * either observable is built or run.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.recipes

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.fragments.mystuff.BaseMyStuffPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1

class MyRecipesPresenter : BaseMyStuffPresenter<MyRecipesFragment, RecipeCollectionPresentation, RecipeCollectionPresentation>() {
  lateinit var mTransformer: RecipeCollectionTransformer
  lateinit var mAnalyticsManager: AnalyticsManager
  lateinit var mContentItemUtils: ContentItemUtils
  lateinit var mScreenDataFactory: ScreenDataFactory
  /**
   * A null stored collection maps to a null presentation and never reaches the transformer.
   */
  fun collectionToPresentation(): Func1<Collection?, RecipeCollectionPresentation?> {
    return Func1<Collection?, RecipeCollectionPresentation?> { collection -> collection?.let { mTransformer.transform(it, true) } }
  }

  override fun loadContentObservable(): Observable<RecipeCollectionPresentation> {
    // The path is read once so that the proxy lookup and the fetch use the same value.
    val nextPageUrl = nextPagePath
    return apiManager.proxyForPath(nextPageUrl).fetchCollection(nextPageUrl).map { collection -> mTransformer.transform(collection, true) }
  }

  /*Emits the stored collection, tracks the screen while visible, then loads the latest data*/
  override fun createObservable(): Observable<RecipeCollectionPresentation> {
    // Because of the flatMap below, downstream subscribers receive only the fetched presentation,
    // and the stored one serves only to drive the analytics step.
    return databaseManager.getByKey(mPath, Collection::class.java)
        .map(collectionToPresentation())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { presentation ->
          subscribe { fragment ->
            runIf(fragment.userVisibleHint, {
              // The presentation is cast to a nullable ContentItemModel, so the video check
              // decides how the screen builder is created.
              val builder = mAnalyticsManager.createScreenBuilder(null, mContentItemUtils.hasVideos(presentation as ContentItemModel?))
              // The fragment's current sort order goes into the screen data, so the tracked screen
              // reflects ascending or descending at emission time.
              mAnalyticsManager.trackScreen(mScreenDataFactory.savesScreenDataFactory.buildSavedRecipesSortedScreenData(builder, fragment.isAscending()).build(), true)
            })
          }
        }
        .flatMap(loadLatestData(mPath))
  }
  /**
   * The incoming presentation is ignored, so each stored emission starts one cached fetch of the
   * path with false as its flag.
   */
  private fun loadLatestData(path: String): Func1<RecipeCollectionPresentation?, Observable<RecipeCollectionPresentation>> {
    return Func1<RecipeCollectionPresentation?, Observable<RecipeCollectionPresentation>> { presentation -> apiManager.proxyForPath(path).fetchCollectionWithCache(path, false).map { collection -> mTransformer.transform(collection, true) } }
  }
  companion object {
    private val TAG = MyRecipesPresenter::class.java.simpleName
  }
}
