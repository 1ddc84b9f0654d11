/*
 * Builds the analytics events for the forgot-password screen on top of BaseAuthorizationAnalytics.
 * The pageData getter describes the screen, and every track method tags its AnalyticsLinkData with
 * pageData.pageName as locUrl. Close, back, back-to-login and sign-up taps go straight to
 * analyticsLinkDataRepository.trackLink. The reset request instead goes through the inherited
 * trackAction together with an AnalyticsAction.
 */
package com.fenbevex.android.foodnetwork.authorization.login.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

class ForgotPasswordAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(
    analyticsService,
    analyticsLinkDataRepository
) {

    /**
     * Rebuilt on every read, so each track call gets a fresh AnalyticsPageData. contentPageType is
     * left as an empty string here, unlike the login screen.
     */
    override val pageData: AnalyticsPageData
        get() {
            return AnalyticsPageData(
                contentSiteSection = ContentSiteSection.Profile.value,
                contentPageType = "",
                pageName = PageName.ForgotPassword.value
            )
        }

    fun trackClose() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Close.value,
                linkTitle = LinkTitle.Close.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }

    fun trackBack() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Back.value,
                linkTitle = LinkTitle.BackButton.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }

    /**
     * Shares ModuleName.Back with trackBack but uses position "1" and the BackToLogin title, so
     * the two back taps are reported apart.
     */
    fun trackBackToLogin() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.Back.value,
                linkTitle = LinkTitle.BackToLogin.value,
                locUrl = pageData.pageName,
                linkPosition = "1"
            )
        )
    }

    /**
     * The only event in this class sent through trackAction. It pairs the SendResetInstructions
     * action with link data whose targetURL marks an on-page interaction.
     */
    fun trackResetPassword() {
        trackAction(
            actionName = AnalyticsAction.SendResetInstructions,
            linkData = AnalyticsLinkData(
                moduleName = ModuleName.Password.value,
                linkTitle = LinkTitle.ResetPassword.value,
                locUrl = pageData.pageName,
                targetURL = TargetURL.OnPageInteraction.value,
                linkPosition = "0"
            )
        )
    }

    /**
     * Same module, title and position as the login screen's sign-up tap, so only locUrl, taken
     * from this page's name, tells the two apart.
     */
    fun trackSignUp() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SignUp.value,
                linkTitle = LinkTitle.SignUp.value,
                locUrl = pageData.pageName,
                linkPosition = "0"
            )
        )
    }
}
