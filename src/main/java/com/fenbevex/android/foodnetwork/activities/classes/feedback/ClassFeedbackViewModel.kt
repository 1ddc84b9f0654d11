/*
 * Holds the submit-enabled state, true-only success and error events, and a class-close analytics
 * tracker picked by the live flag. submitFeedback posts ratings mapped to "up", "down" or null,
 * disables submit when the request is subscribed, and on failure either treats a 401 as success or
 * re-enables submit and signals an error. The analytics review is sent right after the request
 * starts, with scores of "0", "100" or "n/a", whatever the request's outcome. The activity
 * observes the three LiveData values and calls updateSubmitState on every input change.
 */
package com.fenbevex.android.foodnetwork.activities.classes.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassCloseEventTracker
import com.fenbevex.android.foodnetwork.activities.classes.analytics.LiveClassAnalyticsTracker
import com.fenbevex.android.foodnetwork.activities.classes.analytics.OnDemandClassAnalyticsTracker
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import com.fenbevex.android.foodnetwork.views.RateSelectorView
import java.io.Serializable
import retrofit2.HttpException

class ClassFeedbackViewModel(private val apiService: ContentApi,
                             private val analyticsService: AnalyticsService) : BaseViewModel() {
    /**
     * Starts false, so submit stays disabled until some input is given.
     */
    private val submitEnabled = MutableLiveData<Boolean>(false)
    private val successEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    private var analyticsTracker: ClassCloseEventTracker? = null

    fun getErrorEvent(): LiveData<Boolean> {
        return errorEvent
    }

    fun getSuccessEvent(): LiveData<Boolean> {
        return successEvent
    }

    fun getSubmitEnabled(): LiveData<Boolean> {
        return submitEnabled
    }

    fun getAnalyticsTracker(): ClassCloseEventTracker? {
        return analyticsTracker
    }

    fun submitFeedback(feedbackLink: String, overallRate: RateSelectorView.Rate, instructorRate: RateSelectorView.Rate, streamRate: RateSelectorView.Rate, feedback: String, itemData: Any?) {
        // doOnSubscribe uses setValue because subscription happens on the calling thread, while
        // the result callbacks use postValue since they may run on another thread.
        compositeDisposable.add(buildFeedbackRequest(feedbackLink, overallRate, instructorRate, streamRate, feedback)
                .doOnSubscribe { submitEnabled.setValue(false) }
                .subscribe({ successEvent.postValue(true) }, { handleError(it) }))

        // Sent only when itemData is non-null and a tracker exists; the arguments go in overall,
        // stream, instructor order, unlike the API request.
        itemData?.let{
                it as Serializable
                getAnalyticsTracker()?.sendReview(
                        rateToScoreString(overallRate),
                        rateToScoreString(streamRate),
                        rateToScoreString(instructorRate),
                        feedback)
        }
    }

    /**
     * Does nothing until initAnalytics has created a tracker.
     */
    fun trackLinkData(linkData: AnalyticsLinkData){
        analyticsTracker?.trackEvent(linkData)
    }

    fun initAnalytics(reviewOfLiveVideo:Boolean,item: CollectionItem){
        // The tracker is created only once
        if (analyticsTracker.isNull()) {
            // False picks the on-demand tracker, true the live one.
            analyticsTracker = if(!reviewOfLiveVideo) OnDemandClassAnalyticsTracker(item, analyticsService) else LiveClassAnalyticsTracker(item, analyticsService)
        }
    }

    fun getLinkData(): AnalyticsLinkData?{
        return analyticsTracker?.buildCloseEvent()
    }

    private fun handleError(e: Throwable) {
        // A 401 ends the screen as if the submit had worked; any other failure shows the error and
        // re-enables submit for a retry.
        if (e is HttpException && e.code() == 401) {
            successEvent.postValue(true)
        } else {
            errorEvent.postValue(true)
            submitEnabled.postValue(true)
        }
    }

    fun updateSubmitState(overallRate: RateSelectorView.Rate, instructorRate: RateSelectorView.Rate, streamRate: RateSelectorView.Rate, feedback: String) {
        // Enabled when any input is given: all unselected with text "  " gives false, while a
        // single positive rating gives true.
        submitEnabled.setValue(feedback.isNotBlank() || overallRate != RateSelectorView.Rate.RATE_UNSELECTED || instructorRate != RateSelectorView.Rate.RATE_UNSELECTED || streamRate != RateSelectorView.Rate.RATE_UNSELECTED)
    }

    /**
     * Values go in overall, instructor, stream, text order.
     */
    private fun buildFeedbackRequest(feedbackLink: String, overallRate: RateSelectorView.Rate, instructorRate: RateSelectorView.Rate, streamRate: RateSelectorView.Rate, freeText: String) =
        apiService.postFeedback(
                feedbackLink,
                rateToApiValue(overallRate),
                rateToApiValue(instructorRate),
                rateToApiValue(streamRate),
                nullIfBlank(freeText)
        )

    /**
     * For example an unselected rating becomes "n/a".
     */
    private fun rateToScoreString(rate: RateSelectorView.Rate):String{
        return when(rate) {
            RateSelectorView.Rate.RATE_NEGATIVE -> "0"
            RateSelectorView.Rate.RATE_POSITIVE-> "100"
            else -> "n/a"
        }
    }

    /**
     * Anything other than negative or positive, such as unselected, maps to null.
     */
    private fun rateToApiValue(rate: RateSelectorView.Rate): String? {
        return when (rate) {
            RateSelectorView.Rate.RATE_NEGATIVE -> "down"
            RateSelectorView.Rate.RATE_POSITIVE -> "up"
            else -> null
        }
    }

    /**
     * Whitespace-only text is sent as null rather than an empty string.
     */
    private fun nullIfBlank(string: String): String? {
        return if (string.isNotBlank()) string else null
    }
}
