/*
 * Sends analytics for the reset-password screen through the shared authorization analytics base.
 * The page data identifies the screen, and the reset-tap event adds link data whose location is
 * that page's name.
 */
package com.fenbevex.android.foodnetwork.authorization.password.reset.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.Reset
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

class ResetPasswordAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(analyticsService, analyticsLinkDataRepository) {

    /**
     * A new AnalyticsPageData is built on every access from the reset page constants.
     */
    override val pageData
        get() = AnalyticsPageData(
            contentSiteSection = Reset.ContentSiteSection.value,
            contentPageType = Reset.ContentPageType.value,
            pageName = Reset.PageName.value
        )

    /**
     *  Tracks a tap on the reset password button
     */
    fun trackResetPassword() {
        // Takes the repository's current link data and sets locUrl to this page's name before
        // sending the ResetPassword action.
        val linkData = analyticsLinkDataRepository.linkData.copy(locUrl = pageData.pageName)
        trackAction(AnalyticsAction.ResetPassword, linkData)
    }
}
