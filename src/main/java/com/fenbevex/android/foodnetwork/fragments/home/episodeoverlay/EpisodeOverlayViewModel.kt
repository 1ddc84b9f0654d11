/*
 * Fetches one collection item through ContentApi and exposes it, together with a loading flag, as
 * LiveData for the episode overlay, and it also sends recipe click analytics. getEpisode calls
 * loadEpisode and returns the shared episode LiveData. The request subscribes on the IO scheduler
 * and delivers on the main thread, and its subscription is kept in the base class's
 * compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.Disposable

class EpisodeOverlayViewModel(
    private val apiService: ContentApi,
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel() {

    private val loading = MutableLiveData<Boolean>()

    private val episode = MutableLiveData<CollectionItem>()

    fun trackRecipeClick(position: Int) {
        // The position is sent as linkPosition text; for example, 3 becomes "3".
        analyticsRepository.trackLink(AnalyticsLinkData("related recipes module", "related recipe", "related recipes module", linkPosition = position.toString()))
    }

    private fun loadEpisode(collectionUrl: String) {
        // Skips the request once an episode is held. After a failure the value stays null, so the
        // next getEpisode call tries again.
        if (episode.value == null) {
            compositeDisposable.add(apiService.getCollectionPage(collectionUrl)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .doOnSubscribe(this::markLoading)
                .subscribe(this::onEpisodeLoaded, this::onEpisodeLoadFailed))
        }
    }

    fun getEpisode(collectionUrl: String): LiveData<CollectionItem> {
        loadEpisode(collectionUrl)
        return episode
    }

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Runs on subscribe, so loading is true before any result or error arrives.
     */
    private fun markLoading(disposable: Disposable) {
        loading.value = true
    }

    private fun onEpisodeLoaded(collectionItem: CollectionItem) {
        loading.value = false
        episode.value = collectionItem
    }

    /**
     * An error only clears the loading flag, and no episode is emitted.
     */
    private fun onEpisodeLoadFailed(error: Throwable) {
        loading.value = false
    }
}
