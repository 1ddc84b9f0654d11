/*
 * Fetches a video collection from the content API on an IO thread. It publishes the result and a
 * loading flag as LiveData on the main thread. Each subscription is kept in one
 * CompositeDisposable, which is cleared along with the view model. An error only turns the loading
 * flag off and leaves earlier videos in place.
 */
package com.fenbevex.android.foodnetwork.activities.video.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.dto.Videos
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CollectionVideoViewModel(
    private val apiService: ContentApi
) : BaseViewModel() {

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val videosLiveData = MutableLiveData<Videos>()
    private val fetchDisposables = CompositeDisposable()

    fun getVideos(): LiveData<Videos> = videosLiveData

    /**
     * Starts a new fetch on every call but always returns the same LiveData, so observers see
     * whichever result arrives last.
     */
    fun loadVideos(videoCollectionLink: String): LiveData<Videos> {
        fetchVideos(videoCollectionLink)
        return videosLiveData
    }

    fun getLoading(): LiveData<Boolean> = loadingLiveData

    private fun fetchVideos(videoCollectionLink: String) {
        apiService.getVideos(videoCollectionLink)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .doOnSubscribe { onFetchStart(it) }
            .subscribe(
                { onFetchSuccess(it) },
                { onFetchError(it) }
            )
    }

    private fun onFetchStart(disposable: Disposable) {
        fetchDisposables.add(disposable)
        loadingLiveData.setValue(true)
    }

    private fun onFetchSuccess(videos: Videos) {
        loadingLiveData.setValue(false)
        videosLiveData.setValue(videos)
    }

    private fun onFetchError(error: Throwable) {
        loadingLiveData.setValue(false)
    }

    /**
     * Clearing disposes fetches still running, so no callback writes LiveData after the view model
     * is gone.
     */
    override fun onCleared() {
        fetchDisposables.clear()
        super.onCleared()
    }
}
