/*
 * Loads a show collection, turns it into adapter items, and builds a letter-to-position index used
 * for A–Z jumps. It exposes loading state, items and scroll requests to the activity as LiveData.
 * In loadShows, subscribing sets loading to true. Mapping runs on the computation scheduler, where
 * the items are built and the index is rebuilt under a lock. Termination posts loading false, and
 * success posts the items. scrollToLetter reads the same index under the same lock. The build and
 * track methods combine fixed AllShows page constants with link data and either return the result
 * or hand it to ShowAnalytics.
 */
package com.fenbevex.android.foodnetwork.activities.shows.allshows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.show.ShowAnalytics
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.shows.AllShowsResponse
import com.fenbevex.android.foodnetwork.adapters.shows.allshows.AllShowsAdapterItem
import com.fenbevex.android.foodnetwork.analytics.provider.AnalyticsEventParcel
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class AllShowsViewModel(
    private val allShowsTrackingManager: ShowAnalytics,
    private val apiService: FnPlusApi
) : BaseViewModel() {

    /**
     * One entry per run of same-letter items: the letter and the adapter position of the first
     * item in that run.
     */
    class LetterIndexEntry(
        val letter: Char,
        val position: Int
    )

    /**
     * Written on the computation thread by mapResponse and read on the main thread by
     * scrollToLetter, so both sides synchronize on this map.
     */
    private val letterPositions = mutableMapOf<Char, Int>()

    private val loadingState = MutableLiveData<Boolean>()
    private val showsState = MutableLiveData<List<AllShowsAdapterItem>>()
    private val scrollPositionState = SingleLiveEvent<Int>()

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    fun buildPageData() =
        AnalyticsPageData(
            contentSiteSection = AnalyticsConstants.AllShows.PageData.Shows.ContentSiteSection.value,
            contentPageType = AnalyticsConstants.AllShows.PageData.Shows.ContentPageType.value,
            pageName = AnalyticsConstants.AllShows.PageData.Shows.PageName.value
        )

    /**
     * Returned to the activity, which sends it to the caller as the back-press result.
     */
    fun buildCloseEvent() =
        AnalyticsLinkData(
            moduleName = AnalyticsConstants.AllShows.Module.Close.value,
            linkTitle = AnalyticsConstants.AllShows.Title.BackButton.value,
            linkPosition = "0",
            locUrl = AnalyticsConstants.AllShows.PageData.Shows.PageName.value
        )

    /**
     * Unlike the tracked events below, this one has an empty action. It is handed to the details
     * screen rather than tracked here.
     */
    fun buildShowCardEvent(): AnalyticsEventParcel {
        val data =
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.AllShows.Module.AllShow.value,
                linkTitle = AnalyticsConstants.AllShows.Title.ShowCard.value,
                linkPosition = "0",
                locUrl = AnalyticsConstants.AllShows.PageData.Shows.PageName.value
            )

        return AnalyticsEventParcel(
            pageData = buildPageData(),
            linkData = data,
            action = ""
        )
    }

    /**
     * Scroll to the first item with the letter [letter]
     */
    fun scrollToLetter(letter: Char) {
        // The lookup happens under the lock. A letter with no entry yields null, so nothing is
        // emitted. setValue requires the main thread, where the activity's letter listener calls
        // this.
        synchronized(letterPositions) { letterPositions[letter] }?.let { scrollPositionState.setValue(it) }
    }

    fun getScrollPosition(): LiveData<Int> {
        return scrollPositionState
    }

    fun trackLetterTap(letter: String) {
        val data =
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.AllShows.Module.LetterFilters.value,
                linkTitle = "${AnalyticsConstants.AllShows.Title.TapLetter.value}$letter",
                targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
                linkPosition = "0",
                locUrl = AnalyticsConstants.AllShows.PageData.Shows.PageName.value
            )

        val analyticsEvent =
            AnalyticsEventParcel(
                pageData = buildPageData(),
                linkData = data,
                action = AnalyticsAction.TapLetterFiltering.value
            )

        // orEmpty passes an empty string if the parcel's action is null.
        allShowsTrackingManager.trackAction(analyticsEvent.action.orEmpty(), analyticsEvent.data())
    }

    /**
     * linkData may be null; it is placed into the parcel as given.
     */
    fun trackPageLoad(linkData: AnalyticsLinkData?) {
        val analyticsEvent =
            AnalyticsEventParcel(
                pageData = buildPageData(),
                linkData = linkData,
                action = AnalyticsAction.PageLoad.value
            )

        allShowsTrackingManager.trackPageView(analyticsEvent.data())
    }

    /**
     * Builds an index to quickly find the position of the first matching show
     * that starts with the letter [A - Z]
     *
     * @param list Shows list, expected in ascending order by its title
     */
    private fun buildLetterIndex(list: List<AllShowsAdapterItem>) {
        // Example with runs [(A,0),(C,5),(D,9)]. indexPos starts at 2, so Z down to D all map to
        // 9. At C, C<D steps back to index 1, so C maps to 5. At B, B<C steps back to index 0, so
        // B maps to 0. At A, nothing changes, so A maps to 0. A missing letter takes the run
        // before it, and letters after the last run take the last run.
        letterPositions.clear()
        val indexed = groupByLetter(list)

        // An empty list leaves only the '#' entry.
        if (!indexed.isEmpty()) {
            var indexPos = indexed.size - 1

            for (letter in 'Z' downTo 'A') {
                /*
                    Step back one entry when the current letter comes
                    before the letter of the entry at the index position
                 */

                if (letter < indexed[indexPos].letter && indexPos > 0) {
                    // Moves back at most one entry per letter. This relies on runs being in
                    // ascending letter order with one run per letter. The indexPos > 0 guard makes
                    // letters before the first run map to the first run.
                    indexPos--
                }

                /*
                    Assign the position of the entry at the index
                    position to the current letter
                 */

                letterPositions.put(letter, indexed[indexPos].position)
            }
        }

        /*
            '#' always points to the top of the list
         */

        letterPositions.put('#', 0)
    }

    fun getShows(): LiveData<List<AllShowsAdapterItem>> {
        return showsState
    }

    /**
     * An entry is kept only when its letter differs from the last kept one, so equal letters must
     * be adjacent. For letters A,A,B,B,B the result is [(A,0),(B,2)].
     */
    private fun groupByLetter(list: List<AllShowsAdapterItem>): List<LetterIndexEntry> {
        return list
            .mapIndexed { index, item ->
                LetterIndexEntry(
                    letter = item.letter,
                    position = index
                )
            }
            .fold(mutableListOf(), { accumulator, entry ->

                /*
                    Take the first matching element starting with the current letter
                 */

                if (accumulator.isEmpty() ||
                    accumulator.last().letter != entry.letter
                ) {
                    accumulator.add(entry)
                }

                accumulator
            })
    }

    /**
     * From observeOn onward, the map, doOnTerminate and subscribe callbacks run on the computation
     * scheduler, which is why they post to LiveData. doOnSubscribe runs on the subscribing thread,
     * here the main thread via bindViewModel.
     */
    fun loadShows(path: String) {
        val disposable =
            apiService
                .getShowDetails(path)
                .doOnSubscribe { this.onLoadStart(it) }
                .observeOn(Schedulers.computation())
                .map { mapResponse(it) }
                .doOnTerminate { finishLoading() }
                .subscribe(
                    {
                        publishShows(it)
                    },
                    {
                        onLoadError(it)
                    }
                )

        // The subscription is kept in compositeDisposable from BaseViewModel.
        compositeDisposable.add(disposable)
    }

    private fun mapResponse(allShows: AllShowsResponse): List<AllShowsAdapterItem> {
        val sorted = AllShowsAdapterItem.buildItems(allShows.items)
        // The map is cleared and rebuilt while holding the lock, so scrollToLetter cannot read it
        // while it is being rebuilt.
        synchronized(letterPositions) { buildLetterIndex(sorted) }
        return sorted
    }

    private fun finishLoading() {
        loadingState.postValue(false)
    }

    private fun publishShows(response: List<AllShowsAdapterItem>) {
        showsState.postValue(response)
    }

    private fun onLoadError(error: Throwable) {
        postErrorMessage(error, "Unable to load allshows data")
    }

    private fun onLoadStart(d: Disposable) {
        // Uses setValue rather than postValue, because this runs synchronously on the main thread
        // that called loadShows.
        loadingState.setValue(true)
    }
}
