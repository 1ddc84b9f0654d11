/*
 * Turns pager events from InstructorsActivity into analytics calls and keeps no state of its own.
 * Most methods wrap the Instructor in TalentAnalyticsData and pass it to TalentAnalytics, while
 * the page-visit event goes straight to AnalyticsService with the login state and chef name.
 */
package com.fenbevex.android.foodnetwork.activities.instructors

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.details.TalentAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

/**
 * View model that reports analytics for the instructors pager.
 */
class InstructorsViewModel internal constructor(private val sessionUtils: SessionUtils, private val analyticsService: AnalyticsService, private val trackingManager: TalentAnalytics):
        BaseViewModel() {

    /**
     * The activity uses this base context as the link data for the search it opens.
     */
    fun getAnalyticsData(): AnalyticsLinkData = trackingManager.getBaseContext()

    fun trackItemClick(item: Instructor) {
        val talentItem = TalentAnalyticsData(talentItem = item)
        trackingManager.trackTalentViewMore(talent = talentItem)
    }

    fun trackChefPageVisit(talent: Instructor) {
        // The login state is sent as the string "true" or "false".
        val analyticsMap = mapOf(Events.Fields.LOGGED_IN to sessionUtils.isLoggedIn().toString(),
                Events.Fields.CHEF_NAME to talent.name)

        // Only the Qualtrics and Apptentive platforms in this list receive the page-visit event.
        analyticsService.trackEvent(Events.Name.CHEF_PAGE_VISIT, analyticsMap, listOf(AnalyticsPlatforms.Qualtrics,
                AnalyticsPlatforms.Apptentive))
    }

    fun trackExit(talent: Instructor) {
        val talentItem = TalentAnalyticsData(talentItem = talent)
        trackingManager.trackTalentClose(talent = talentItem)
    }

    fun trackInitialView(talent: Instructor, linkData: AnalyticsLinkData?) {
        val talentItem = TalentAnalyticsData(talentItem = talent)
        trackingManager.trackTalentPageLoad(talent = talentItem, linkData = linkData)
    }

    fun trackPageForward(talent: Instructor) {
        val talentItem = TalentAnalyticsData(talentItem = talent)
        trackingManager.trackTalentSwipeNext(talent = talentItem)
        // Swipes in either direction log both the swipe and a default page load; the first page
        // instead logs its load with link data through trackInitialView.
        trackingManager.trackTalentPageLoadDefault(talent = talentItem)
    }

    fun trackPageBackward(talent: Instructor) {
        val talentItem = TalentAnalyticsData(talentItem = talent)
        trackingManager.trackTalentSwipePrevious(talent = talentItem)
        trackingManager.trackTalentPageLoadDefault(talent = talentItem)
    }
}
