/*
 * Loads shopping-list onboarding content from the config repository, maps it into a
 * ShoppingListOnBoardingItem and exposes it read-only as onboardingData. Separate event streams
 * carry the intro and skip taps back to observers. Until loadOnboarding is called and its
 * subscription emits, onboardingData holds no value, so observers render nothing.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber

class ShoppingListOnboardingViewModel(
        private val unifiedConfigProvider: ConfigRepository,
        private val shoppingListTrackingManager: ShoppingListTrackingManager
) : BaseViewModel() {

    /**
     * The mutable holders stay private, and the getters below expose them as plain LiveData so
     * only this class can set values.
     */
    private val onboardingLiveData: MutableLiveData<ShoppingListOnBoardingItem> = MutableLiveData()
    private val introLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val skipLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val onboardingData: LiveData<ShoppingListOnBoardingItem>
        get() = onboardingLiveData
    val introEvent: LiveData<Boolean>
        get() = introLiveEvent
    val skipEvent: LiveData<Boolean>
        get() = skipLiveEvent

    fun emitIntro() {
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread.
        introLiveEvent.postValue(true)
    }

    fun trackSlide(position: Int) {
        shoppingListTrackingManager.trackOnBoardingPageLoad(position)
    }

    fun emitSkip() {
        skipLiveEvent.postValue(true)
    }

    fun loadOnboarding() {
        // The subscription joins compositeDisposable from BaseViewModel. Errors are only logged
        // and leave onboardingData unchanged, and each call adds another subscription.
        compositeDisposable.add(unifiedConfigProvider.presentationObservable()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .map { mapToOnboarding(it) }
                .subscribe({ postOnboarding(it) }, { logError(it) }))
    }

    private fun mapToOnboarding(presentation: ConfigPresentation) : ShoppingListOnBoardingItem {
        // Any missing level falls back: a null onBoarding or shopping_list gives four empty
        // strings and zero slides, so the pager gets a count of 0.
        val onboardingSlides = presentation.onBoarding?.shopping_list
        val slides = mutableListOf<OnboardingSlide>()
        slides.addAll(onboardingSlides?.slides?.map { OnboardingSlide(it.title, it.description) } ?: listOf())
        return ShoppingListOnBoardingItem(
                onboardingSlides?.title_line1 ?: "",
                onboardingSlides?.title_line2 ?: "",
                onboardingSlides?.description ?: "",
                onboardingSlides?.button_cta ?: "",
                slides
        )
    }

    private fun postOnboarding(item: ShoppingListOnBoardingItem) {
        // setValue must be called on the main thread, so the scheduling ahead of subscribe has to
        // deliver results there.
        onboardingLiveData.value = item
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
