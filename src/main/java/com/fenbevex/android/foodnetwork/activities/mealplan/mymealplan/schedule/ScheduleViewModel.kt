/*
 * ViewModel that saves a note through the repository on a background thread and publishes loading,
 * success or failure through state, plus analytics calls for saving and dismissing. Subscriptions
 * are collected in disposables and disposed when the ViewModel is cleared.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.model.mealplan.NoteUserInputData
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class ScheduleViewModel(
    private val repository: MealPlanRepository,
    private val mealPlanningAnalyticsManager: MealPlanAnalytics
) : ViewModel() {

    private val mutableState = MutableLiveData<ApiResult<Any?>>()
    val state: LiveData<ApiResult<Any?>> = mutableState

    /**
     * After onCleared disposes this container, any disposable added to it is disposed immediately.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun saveMealPlan(data: NoteUserInputData) {
        val disposable = repository.saveNote(data)
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .doOnSubscribe {
                showLoading(it)
            }
            .subscribe({
                showSuccess()
            }, {
                showError(it)
            })

        disposables.add(disposable)
    }

    private fun showLoading(it: Disposable) {
        mutableState.value = ApiResult.Loading()
    }

    private fun showSuccess() {
        // postValue queues the update onto the main thread from any thread.
        mutableState.postValue(ApiResult.Success(null))
    }

    private fun showError(it: Throwable) {
        mutableState.postValue(ApiResult.Failure(it))
    }

    fun trackSave(data: NoteUserInputData?) {
        // Track
        if (data?.id.isNullOrEmpty()) {
            mealPlanningAnalyticsManager.addNote()
        } else {
            mealPlanningAnalyticsManager.submitEditedNote()
        }
    }

    fun trackDismiss() {
        mealPlanningAnalyticsManager.trackEditNoteView()
    }

}
