/*
 * Fetches the my-meal-plan landing variant when created and publishes it through state, first as
 * Loading and then as Data once the fetch succeeds. The fetch runs on an IO thread and is
 * delivered on the main thread, so state is only set from the main thread. Subscriptions are kept
 * in a composite that is disposed when the view model is cleared.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.analytics.ab.AbTestKeys
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.defaultToVariantA
import com.veltavo.fnplus.shared.analytics.ab.isVariantA
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AbTestViewModel(
    private val abTestRepository: AbTestRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val state = MutableLiveData<AbTestState>()

    init {
        loadVariant()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Can be called again to refetch; each call resets state to Loading and adds one more
     * subscription to the composite.
     */
    fun loadVariant() {
        state.value = AbTestState.Loading
        val disposable = abTestRepository.fetchVariant(AbTestKeys.myMealPlanLandingKey)
            .defaultToVariantA()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                { handleVariant(it) },
                { logError(it) }
            )
        addDisposable(disposable)
    }

    private fun handleVariant(variant: AbTestRepository.Variant) {
        val isVariantA = variant.isVariantA()
        state.value = AbTestState.Data(showVariantA = isVariantA)
    }

    /**
     * On error, state is not updated, so it stays Loading.
     */
    private fun logError(e: Throwable) {
        Timber.e(e, "Illegal state, there should not be error")
    }
}
