/*
 * Forwards class-details user actions and page loads to the analytics service as legacy events;
 * the QA methods read their payload from a LegacyAnalyticsProtocol provider at the moment of the
 * call.
 */
package com.veltavo.fnplus.shared.analytics.features.classes.live

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.protocols.LegacyAnalyticsProtocol

class ClassDetailsAnalyticsTracker(
    private val analyticsService: AnalyticsService
) {
    // region QA
    fun sendQATextEntryActivated(dataProvider: LegacyAnalyticsProtocol) {
        val analyticsData = dataProvider.data()
        analyticsService.trackLegacyAction(Action.ActivateQATextEntry.value, analyticsData)
    }
    // endregion

    fun sendQATextEntryActivation(dataProvider: LegacyAnalyticsProtocol) {
        val analyticsData = dataProvider.data()
        analyticsService.trackLegacyAction(Action.ActivateQATextEntry.value, analyticsData)
    }


    /**
     * The caller's map goes through unchanged as the data of the PageLoad event.
     */
    fun trackPageLoad(dataMap: HashMap<String, Any?>){
        analyticsService.trackLegacyEvent(
            action = AnalyticsAction.PageLoad.value,
            data = dataMap
        )
    }
}
