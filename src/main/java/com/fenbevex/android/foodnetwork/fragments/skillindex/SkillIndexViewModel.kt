/*
 * Loads the skill index from the repository and exposes it, along with a loading flag, as
 * read-only LiveData for the screen to observe. loadSkillIndex fetches on an io thread and handles
 * the result on the main thread. On success it goes through showData and then records a
 * landing-page view. On failure it logs the error, clears loading and posts an empty message to
 * the inherited errorMessage.
 */
package com.fenbevex.android.foodnetwork.fragments.skillindex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.veltavo.fnplus.shared.network.dto.skill.SkillIndexData
import com.veltavo.fnplus.shared.network.repositories.skill.SkillRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SkillIndexViewModel(
    private val skillsTrackingManager: SkillsAnalyticsTracker,
    private val skillRepository: SkillRepository
) : BaseViewModel() {

    private val mutableSkillIndexData: MutableLiveData<SkillIndexData> = MutableLiveData()
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val skillIndexData: LiveData<SkillIndexData>
        get() = mutableSkillIndexData

    val loading: LiveData<Boolean>
        get() = mutableLoading

    fun trackIndexViewed() {
        skillsTrackingManager.trackLandingPageLoad()
    }

    fun loadSkillIndex() {
        mutableLoading.value = true
        // Cleared at the start of every load, so observers can receive null before the new data
        // arrives.
        mutableSkillIndexData.value = null
        val disposable = skillRepository.getSkillIndex()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showData(it)
                trackIndexViewed()
            }, {
                Timber.e(it)
                mutableLoading.value = false
                errorMessage.postValue("")
            })

        // The subscription is kept in the base class's composite disposable rather than dropped.
        compositeDisposable.add(disposable)
    }

    fun showData(data: SkillIndexData) {
        // Setting the value directly requires the main thread. The data is posted instead, so it
        // reaches observers on a later main-loop pass than loading = false.
        mutableLoading.value = false
        mutableSkillIndexData.postValue(data)
    }

    fun trackSkillClick(skillName: String) {
        skillsTrackingManager.trackSkillView(skillName)
    }
}
