/*
 * Loads one SpecificSkill by id from the repository on the io scheduler and delivers the result on
 * the main thread. It exposes the skill and the loading flag as read-only LiveData and forwards
 * analytics events. Loading turns true in loadSkill and false on success (via setSkill) or on
 * error. The subscription joins the inherited compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkill
import com.veltavo.fnplus.shared.network.repositories.skill.SkillRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SkillDetailViewModel(
    private val skillRepository: SkillRepository,
    private val skillsTrackingManager: SkillsAnalyticsTracker
) : BaseViewModel() {
    private val mutableSkill: MutableLiveData<SpecificSkill> = MutableLiveData()
    val skill: LiveData<SpecificSkill> = mutableSkill
    /**
     * Starts false, so observers see "not loading" until loadSkill runs.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun trackSkillClick(className: String, skillName: String) {
        skillsTrackingManager.trackClassSkillSelected(className, skillName)
    }

    fun trackSkillView(skillTitle: String) {
        skillsTrackingManager.trackSkillDetailLoad(skillTitle)
    }

    fun trackDifficultySelected(difficultyType: String, skillName: String) {
        skillsTrackingManager.trackDifficultyDetailLoad(difficultyType, skillName)
    }

    fun clearSkill() {
        mutableSkill.postValue(null)
    }

    fun loadSkill(id: String) {
        // Uses setValue, so loadSkill must be called on the main thread.
        loading.value = true
        compositeDisposable.add(
            skillRepository.getSpecificSkill(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setSkill(it)
                }, {
                    // On failure the error is logged, loading ends, and the inherited errorMessage
                    // is posted while skill keeps its last value.
                    Timber.e(it)
                    loading.value = false
                    errorMessage.postValue("")
                })
        )
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Loading is cleared synchronously but the skill is posted, so observers may see loading false
     * before the new skill arrives.
     */
    fun setSkill(data: SpecificSkill?) {
        loading.value = false
        mutableSkill.postValue(data)
    }
}
