/*
 * Requests a stream from ContentApi on the IO scheduler and hands the result's streamUrl, or the
 * error, to the caller's callbacks on the main thread. Each getStream call replaces the stored
 * Disposable, so cancel disposes only the subscription from the most recent request.
 */
package com.fenbevex.android.foodnetwork.views.classes.video

import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.LiveClassesVideoPlayerController
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Video stream url provider based on RxJava
 */
class RxVideoStreamProvider(val apiService: ContentApi) : LiveClassesVideoPlayerController.StreamUrlProvider {

    private var disposable: Disposable? = null

    override fun cancel() {
        disposable?.dispose()
    }

    override fun getStream(videoId: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        disposable = apiService.getStream(videoId)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({
                Timber.d("Loaded video stream url is $it")
                onSuccess(it.streamUrl)
            }, {
                Timber.e(it, "Failed to get video stream url")
                onError(it)
            })
    }
}
