/*
 * Holds the latest progress response for observers, plus a stopwatch that can be paused.
 * fetchProgress loads a response into the LiveData, and updateProgress edits that stored value
 * without a new request. The timer methods share startTimeMillis, elapsedMillis and paused, so
 * only running time is added up.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.dto.ProgressResponse
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi

class ProgressRepository(
        private val apiService2: ContentApi
) {
    private val progressLiveData = MutableLiveData<ProgressResponse?>()

    /**
     * Zero means resumeTimer has not run since construction or the last resetTimer, and
     * getElapsedTime then skips folding in a running span.
     */
    private var startTimeMillis = 0L
    /**
     * Holds the sum of finished running spans; the span in progress is added only when pauseTimer
     * runs.
     */
    private var elapsedMillis = 0L
    private var paused = false

    fun getProgressLiveData(): LiveData<ProgressResponse?> = progressLiveData

    /**
     * While running, the pause-then-resume pair adds the current span and restarts it, so the
     * total is current. For example, resumed at 1000 and read at 4000 adds 3000 and restarts from
     * about 4000.
     */
    fun getElapsedTime(): Long {
        if (!paused && startTimeMillis != 0L) {
            pauseTimer()
            resumeTimer()
        }
        return elapsedMillis
    }

    fun fetchProgress(progressUrl: String) {
        apiService2.getProgress(progressUrl)
                .observeOnMainObservable()
                .subscribeOnIoObservable()
                .subscribe({ response ->
                    if (response.isSuccessful && response.body().isNotNull()) {
                        progressLiveData.value = response.body()
                    }
                }, { })
    }

    fun updateProgress(marker: Int, timeCode: String) {
        // Does nothing until a response has been stored; after that it replaces the value with a
        // copy carrying the new percentComplete and timeCode.
        progressLiveData.value?.let { progress ->
            progressLiveData.value = progress.copy(
                    percentComplete = marker,
                    timeCode = timeCode
            )
        }
    }

    fun pauseTimer() {
        paused = true
        elapsedMillis += System.currentTimeMillis() - startTimeMillis
    }

    fun resetTimer() {
        paused = false
        startTimeMillis = 0L
        elapsedMillis = 0L
    }

    fun resumeTimer() {
        paused = false
        startTimeMillis = System.currentTimeMillis()
    }
}
