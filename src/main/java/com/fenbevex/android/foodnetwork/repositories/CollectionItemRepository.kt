/*
 * Loads one collection item from the content API and publishes it through LiveData, along with
 * loading, refreshing and error state. fetchClass runs the request through subscribeOnIoObservable
 * and passes each item through markPreviouslyLive. It then routes the outcome to showItem or
 * showError, and both of those clear the loading flag. loadClassIfMissing skips the network when
 * an item is already held, and setClassItem can supply one directly.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class CollectionItemRepository(private val apiService: ContentApi) {

    private val refreshing = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()

    private val errorEvent = SingleLiveEvent<Throwable>()
    private val classItemLiveData = MutableLiveData<CollectionItem>()
    val refreshingLiveData: LiveData<Boolean> = refreshing

    val classItem: LiveData<CollectionItem> get() = classItemLiveData

    val error: SingleLiveEvent<Throwable> get() = errorEvent

    val loadingLiveData: LiveData<Boolean> get() = loading

    fun loadClassIfMissing(classLink: String) {
        // Only the current value is checked; a postValue that has not yet been delivered does not
        // count, so two quick calls can start two requests.
        if (classItemLiveData.value == null) {
            fetchClass(classLink)
        }
    }

    fun showError(error: Throwable?) {
        // postValue lets this be called from a background thread, such as the subscriber callbacks
        // in fetchClass.
        loading.postValue(false)
        errorEvent.postValue(error)
    }

    fun startRefreshing() {
        refreshing.postValue(true)
    }

    fun showItem(collectionItem: CollectionItem?) {
        loading.postValue(false)
        classItemLiveData.postValue(collectionItem)
    }

    @VisibleForTesting
    internal fun fetchClass(classUrl: String) {
        apiService.getCollectionItem(classUrl)
                .subscribeOnIoObservable()
                .map { classItem -> markPreviouslyLive(classItem) }
                .doOnSubscribe { loading.postValue(true) }
                .subscribe(
                        { classItem -> showItem(classItem) },
                        { error -> showError(error) })
    }

    // A live class whose airing window has passed is shown as previously live.
    fun markPreviouslyLive(cliqueMediaClass: CollectionItem): CollectionItem {
        // Mutates and returns the same object, and all three checks must hold. Type and status are
        // case-insensitive prefix matches, so type "Classroom" with status "LIVE" also qualifies
        // once ExpiryChecker reports the start/end window expired.
        if (cliqueMediaClass.type.startsWithIgnoreCase("class") &&
                cliqueMediaClass.status.startsWithIgnoreCase("live") &&
                ExpiryChecker.isExpired(cliqueMediaClass.startTime, cliqueMediaClass.endTime)) {
            cliqueMediaClass.status = "previously-live"
        }
        return cliqueMediaClass
    }

    fun setClassItem(klass: CollectionItem) {
        // Unlike the postValue calls elsewhere, setValue must run on the main thread, and
        // loadClassIfMissing sees the value immediately.
        classItemLiveData.value = klass
    }
}
