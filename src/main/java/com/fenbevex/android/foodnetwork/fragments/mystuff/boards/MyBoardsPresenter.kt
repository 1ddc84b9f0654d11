/*
 * Loads the user's saved boards for MyBoardsFragment, turning Collection data into
 * MyBoardsPresentation values and driving the fragment's tutorial and screen analytics.
 * createObservable starts from the stored copy at boardsLink, fetches from the API and transforms
 * the result; for each result it checks the onboarding flag and tracks the screen if the fragment
 * is visible. createFolder posts a new board under restartable id 3, and loadContentObservable
 * loads further pages from nextPagePath. One shared-preferences key holds the onboarding flag,
 * read by isOnboardingShown and written by markOnboardingShown.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.boards

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.fragments.mystuff.BaseMyStuffPresenter
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.NewBoardPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.ListUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Action2
import rx.functions.Func0
import rx.functions.Func1

class MyBoardsPresenter : BaseMyStuffPresenter<MyBoardsFragment, MyBoardsPresentation, MyBoardsPresentation>() {

    companion object {
        private val TAG: String? = MyBoardsPresenter::class.java.simpleName
    }

    /**
     * These collaborators are lateinit, so each must be assigned before any loading or onboarding
     * method runs; otherwise, the first read throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesUtils: SharedPreferencesUtils

    lateinit var mMyBoardsTransformer: MyBoardsTransformer

    lateinit var mListUtils: ListUtils

    lateinit var mAnalyticsManager: AnalyticsManager

    lateinit var mContentItemUtils: ContentItemUtils

    lateinit var mScreenDataFactory: ScreenDataFactory

    /**
     * A null collection becomes a presentation with two empty strings and a list holding a single
     * NewBoardPresentation, instead of a call to the transformer.
     */
    private fun createCollectionMapper(): Func1<Collection, MyBoardsPresentation> = Func1 { collection ->
        if (collection != null)
            return@Func1 mMyBoardsTransformer.transform(collection)
        return@Func1 MyBoardsPresentation("", "",
                mListUtils.toArrayList(NewBoardPresentation()))
    }

    override fun createObservable(): Observable<MyBoardsPresentation> {
        // The value mapped from the database is not passed on: loadBoardPresentation ignores it,
        // so each database emission only triggers a network fetch for boardsLink, and that fetch's
        // transformed result is what reaches the onboarding and tracking steps.
        return databaseManager.getByKey(boardsLink, Collection::class.java)
                .map(createCollectionMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(loadBoardPresentation(boardsLink))
                .doOnNext { checkOnboarding() }
                .doOnNext {
                    // For each result, an action is handed to subscribe to reach the fragment, and
                    // the screen is tracked only when runIf sees the fragment's userVisibleHint as
                    // true.
                    subscribe(Action1<MyBoardsFragment> { view ->
                        runIf(view.userVisibleHint, {
                            // The emitted presentation is cast to ContentItemModel so that its
                            // hasVideos result can feed createScreenBuilder.
                            val builder = mAnalyticsManager.createScreenBuilder(null,
                                    mContentItemUtils.hasVideos(it as ContentItemModel))
                            // The saved-boards screen data records the fragment's sort direction
                            // from isAscending, read at the moment of tracking.
                            mAnalyticsManager.trackScreen(
                                    mScreenDataFactory.savesScreenDataFactory.buildSavedBoardsScreenData(builder,
                                            view.isAscending()).build(), true)
                        })
                    })
                }
    }

    /**
     * The incoming presentation is ignored; only the path decides what is fetched, with false
     * passed to fetchCollectionWithCache.
     */
    private fun loadBoardPresentation(path: String): Func1<MyBoardsPresentation, Observable<MyBoardsPresentation>>? = Func1 {
        apiManager.proxyForPath(path)
                .fetchCollectionWithCache(path, false)
                .map(Func1<Collection, MyBoardsPresentation> {
                    return@Func1 mMyBoardsTransformer.transform(it)
                })
    }

    /**
     * start must use the same id given to restartable. On success, the created item is ignored and
     * the fragment gets onBoardCreated; on error, it gets showLoadError.
     */
    fun createFolder(title: String) {
        // 3 identifies the create-board request
        restartable(3, Func0<Observable<Collection.Item>> {
            apiManager.proxyForPath(boardsLink)
                    .createRecipeBoxFolder(boardsLink, title)
                    .observeOn(AndroidSchedulers.mainThread())

        }, Action2<MyBoardsFragment, Collection.Item> { view, results ->
            view.onBoardCreated()
        }, Action2<MyBoardsFragment, Throwable> { view, error ->
            view.showLoadError()
        })
        start(3)
    }

    /**
     * Reads from nextPagePath, while getCall and createFolder use boardsLink.
     */
    override fun loadContentObservable(): Observable<MyBoardsPresentation> =
            apiManager.proxyForPath(nextPagePath)
                    .fetchCollection(nextPagePath)
                    .map(Func1<Collection, MyBoardsPresentation> {
                        // Later pages use fetchCollection rather than the cached fetch used for
                        // the first load, and go through the same transformer.
                        return@Func1 mMyBoardsTransformer.transform(it)
                    })

    /**
     * This key must match the one markOnboardingShown writes, or the tutorial check and the flag
     * come apart.
     */
    private fun isOnboardingShown() =
            preferencesUtils.getBoolean("my_saves_boards_tutorial")

    /**
     * This runs on every result from createObservable, so setupTutorial is requested on each load
     * until markOnboardingShown stores true.
     */
    private fun checkOnboarding() {
        if (!isOnboardingShown()) {
            subscribe(Action1<MyBoardsFragment> { fragment ->
                fragment.setupTutorial()
            })
        }
    }

    fun markOnboardingShown() {
        preferencesUtils.putBoolean("my_saves_boards_tutorial", true)
    }

}
