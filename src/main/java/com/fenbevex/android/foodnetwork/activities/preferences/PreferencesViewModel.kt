/*
 * Connects the preference screens to PreferencesRepository and PreferencesTracker. Each load or
 * save call subscribes to a repository stream, adds the subscription to compositeDisposable and
 * copies each emitted value into LiveData. The repository streams share subjects and never
 * complete, so calling the same method again adds another subscription, and all of them update the
 * same LiveData. The tracking methods forward straight to the tracker.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class PreferencesViewModel(
    val repository: PreferencesRepository,
    val trackingManager: PreferencesTracker,
    private val preferencesUtils: SharedPreferencesUtils
) : BaseViewModel() {

    private val allSettingsMutable = MutableLiveData<UserPreferencesModel>()
    val allSettings: MutableLiveData<UserPreferencesModel> = allSettingsMutable

    private val userSettingsMutable = MutableLiveData<UserPreferencesModel>()
    val userSettings: MutableLiveData<UserPreferencesModel> = userSettingsMutable

    private val saveResultMutable = MutableLiveData<Boolean>()
    val saveResult: MutableLiveData<Boolean> = saveResultMutable

    /**
     * Reachable only through observeErrors, which both fills it and returns it.
     */
    private val errors: MutableLiveData<String?> = MutableLiveData()

    /**
     * Network failures on a save reach the UI through observeErrors. This error handler only
     * catches errors raised inside the stream itself.
     */
    fun savePreferences(diets: List<String?>, allergies: List<String?>) {
        compositeDisposable.add(
            repository.saveUserPreferences(diets, allergies)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    saveResultMutable.value = it
                }, {
                    Timber.e(it, "saveUserPreferences failed")
                    errors.value = it.message
                })
        )
    }

    fun markDietPageVisited() {
        // Stores the flag under a fixed key string; any code that reads the flag must use the same
        // string.
        preferencesUtils.putBoolean("HAS_USER_VISITED_DIET_PAGE", true)
    }

    /**
     * Each call adds one more subscription to the shared error stream, so calling it twice sets
     * errors twice for every failure.
     */
    fun observeErrors(): MutableLiveData<String?> {
        compositeDisposable.add(
            repository.observeErrors()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    errors.value = it
                }, {
                    Timber.e(it, "errors failed")
                    errors.value = it.message
                })
        )
        return errors
    }

    fun trackAllergyPageLoaded() {
        trackingManager.trackAllergyPageLoad()
    }

    fun trackDietBackClicked() {
        trackingManager.trackDietBackClick()
    }

    fun trackDietPageLoaded() {
        trackingManager.trackDietPageLoad()
    }

    fun trackAllergyBackClicked() {
        trackingManager.trackAllergyBackClick()
    }

    fun trackAllergyPreferencesSet(sourcePage: String) {
        trackingManager.trackAllergyPreferencesSet(sourcePage)
    }

    fun trackDietPreferencesSet() {
        trackingManager.trackDietPreferencesSet()
    }

    fun loadAllSettings() {
        compositeDisposable.add(
            repository.observeAllPreferences()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    allSettingsMutable.value = it
                }, {
                    Timber.e(it, "getAllSettings failed")
                    errors.value = it.message
                })
        )
    }

    fun loadUserSettings() {
        compositeDisposable.add(
            repository.observeUserPreferences()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({
                    // Every item in the user's own list is marked selected, because these are
                    // choices already saved. The emitted model is changed in place before it is
                    // posted.
                    it.diets.forEach {
                        it.selected = true
                    }
                    it.allergies.forEach {
                        it.selected = true
                    }
                    userSettingsMutable.value = it
                }, {
                    Timber.e(it, "getUserSettings failed")
                    errors.value = it.message
                })
        )
    }
}
