/*
 * Loads a stream description from ContentApi and publishes it as a playback state with a start
 * position and an auto-start flag. A Boolean LiveData is set false when a request starts and true
 * when the load fails or returns an empty streamUrl. playStream stores the link for later
 * reloadStream calls.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.stream.StreamResponse

class StreamRepository(
        private val apiService: ContentApi
) {
    private var streamLink: String? = null
    private val streamPlaybackLiveData = MutableLiveData<StreamPlaybackState>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    fun getStreamPlaybackLiveData(): LiveData<StreamPlaybackState> = streamPlaybackLiveData

    fun playStream(streamLink: String) {
        // Only the first call loads. Once a playback state exists, later calls are ignored, even
        // with a different link.
        if (streamPlaybackLiveData.value.isNull()) {
            this.streamLink = streamLink
            loadStream(streamLink, 0, true)
        }
    }

    fun reloadStream(position: Long, startOnReady: Boolean) {
        // Reuses the link stored by playStream, and falls back to an empty string before any
        // playStream call.
        loadStream(streamLink ?: "", position, startOnReady)
    }

    private fun loadStream(streamLink: String, position: Long, startOnReady: Boolean) {
        // Results are observed on the main thread, which the direct value assignments to LiveData
        // below require.
        apiService.getStream(streamLink)
                .observeOnMainObservable()
                .doOnSubscribe { loadingLiveData.value = false }
                .subscribe({ response ->
                    val succeeded = response.streamUrl.isNotEmpty()
                    // An empty streamUrl keeps the previous playback state, and the flag below
                    // becomes true.
                    if (succeeded) {
                        streamPlaybackLiveData.value = StreamPlaybackState(response, position, startOnReady)
                    }
                    loadingLiveData.value = !succeeded
                }, {
                    loadingLiveData.value = true
                })

    }

    class StreamPlaybackState(val response: StreamResponse, val position: Long, val startOnReady: Boolean)
}
