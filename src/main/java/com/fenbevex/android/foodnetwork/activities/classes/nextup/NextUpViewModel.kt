/*
 * Sits between the next-up screen, its repository and the analytics builder. It reads the
 * repository's current response to find the next class and passes that class to NextUpAnalytics.
 * Analytics calls made before a response is available pass a null next class.
 */
package com.fenbevex.android.foodnetwork.activities.classes.nextup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics.NextUpAnalytics
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpResponse
import com.fenbevex.android.foodnetwork.repositories.NextUpRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class NextUpViewModel(
        private val nextUpRepository: NextUpRepository,
        private val analyticsManager: NextUpAnalytics,
) :

        BaseViewModel() {

    fun getAnalyticsForClose(): AnalyticsLinkData? {
        // With no response yet, the page name is built from an empty title.
        return analyticsManager.buildCloseEvent(getNextUpResponse()?.nextClass)
    }

    fun getAnalyticsForClass(classId: String): AnalyticsLinkData? {
        return analyticsManager.buildClassEvent(getNextUpResponse()?.nextClass, classId)
    }

    fun getNextUpResponse(): NextUpResponse? {
        return nextUpRepository.getNextUp()
    }

    fun getAnalyticsForTrending(trendingClass: CollectionItem): AnalyticsLinkData? {
        return analyticsManager.buildTrendingEvent(nextUpRepository.getNextUp()?.nextClass, trendingClass)
    }

    fun getNextUpLiveData(nextUpLink: String): LiveData<NextUpResponse> {
        // Returns the repository's LiveData for this link; the activity observes it to fill the
        // list.
        return nextUpRepository.fetchNextUpIfNeeded(nextUpLink)
    }

    /**
     * Hands out the repository's loading flag itself, which the activity observes to show or hide
     * its loading view.
     */
    fun getFeedbackLiveData(): MutableLiveData<Boolean> {
        return nextUpRepository.loadingState
    }

    fun trackLinkClick(linkData: AnalyticsLinkData) {
        analyticsManager.trackLinkClick(getNextUpResponse()?.nextClass, linkData)
    }
}
