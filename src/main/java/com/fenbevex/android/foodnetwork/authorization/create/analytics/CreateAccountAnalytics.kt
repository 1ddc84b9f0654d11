/*
 * Reports sign-up screen taps as analytics link events, each tagged with the Signup page name plus
 * a module, link title and position. Back, close, log in and email go straight to
 * analyticsLinkDataRepository.trackLink. Facebook and Google go through the base class's
 * trackAction, with an AnalyticsAction and an on-page-interaction target URL. The view model calls
 * one method per user tap, and the class keeps no state besides pageData.
 */
package com.fenbevex.android.foodnetwork.authorization.create.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

/**
 * Sign-up screen analytics. pageData gives the page fields for this screen, and the link-data
 * events below all report the Signup page name.
 */
class CreateAccountAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository
) : BaseAuthorizationAnalytics(analyticsService, analyticsLinkDataRepository) {
    /**
     * Overrides the base class's page data with the four Signup page constants, in this order:
     * site section, subsection, page type and page name.
     */
    override val pageData =
        AnalyticsPageData(
            AnalyticsConstants.SignUp.PageData.Signup.ContentSiteSection.value,
            AnalyticsConstants.SignUp.PageData.Signup.ContentSubSection.value,
            AnalyticsConstants.SignUp.PageData.Signup.ContentPageType.value,
            AnalyticsConstants.SignUp.PageData.Signup.PageName.value
        )

    /**
     * Back, close, log in and email each pass only linkPosition by name and leave out the target
     * URL. All four use position "0".
     */
    fun trackBackTap() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.Back.value,
                AnalyticsConstants.SignUp.LinkTitle.Back.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                linkPosition = "0"
            )
        )
    }

    /**
     * Positions number the options within the CreateAccountOptions module: email "0", Facebook
     * "1", Google "2". The link title here comes from the shared LinkTitle constants, not the
     * SignUp ones.
     */
    fun trackFacebookSignUp() {
        trackAction(
            AnalyticsAction.TapFacebook,
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.CreateAccountOptions.value,
                AnalyticsConstants.LinkTitle.Facebook.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                AnalyticsConstants.SignUp.TargetURL.OnPageInteraction.value,
                "1"
            )
        )
    }

    fun trackGoogleSignUp() {
        trackAction(
            AnalyticsAction.TapGoogle,
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.CreateAccountOptions.value,
                AnalyticsConstants.LinkTitle.Google.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                AnalyticsConstants.SignUp.TargetURL.OnPageInteraction.value,
                "2"
            )
        )
    }

    /**
     * Uses the shared ModuleName and LinkTitle Close constants rather than SignUp ones, so only
     * the page name marks this as the sign-up screen.
     */
    fun trackCloseTap() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.ModuleName.Close.value,
                AnalyticsConstants.LinkTitle.Close.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                linkPosition = "0"
            )
        )
    }

    fun trackLogInTap() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.LogIn.value,
                AnalyticsConstants.SignUp.LinkTitle.LogIn.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                linkPosition = "0"
            )
        )
    }

    fun trackEmailTap() {
        analyticsLinkDataRepository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.CreateAccountOptions.value,
                AnalyticsConstants.SignUp.LinkTitle.Email.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                linkPosition = "0"
            )
        )
    }
}
