/*
 * Fetches the next-up response from the content API and caches it in LiveData, alongside loading
 * and error state. fetchNextUpIfNeeded returns the same LiveData on every call and requests only
 * while nothing is cached. Results and errors are posted, so they may arrive on any thread.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse

class NextUpRepository(private val apiService2: ContentApi) {

    private val loading = MutableLiveData<Boolean>()
    private val errorEvent = MutableLiveData<Throwable>()
    private val nextUp = MutableLiveData<NextUpResponse>()

    val loadingState: MutableLiveData<Boolean> get() = loading
    val errorState: LiveData<Throwable> get() = errorEvent

    fun getNextUp(): NextUpResponse? {
        return nextUp.value
    }

    fun fetchNextUpIfNeeded(nexUpLink: String): LiveData<NextUpResponse> {
        // A posted result is not in value until delivered, so a second call before delivery starts
        // another request.
        if (nextUp.value.isNull())
            fetchNextUp(nexUpLink)

        return nextUp
    }

    @VisibleForTesting
    internal fun fetchNextUp(link: String) {
        apiService2.getNextUp(link)
                .doOnSubscribe { loading.value = true }
                .subscribe({
                               loading.postValue(false)
                               nextUp.postValue(it)
                           },
                           {
                               loading.postValue(false)
                               errorEvent.postValue(it)
                           })
    }
}
