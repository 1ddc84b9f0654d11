/*
 * Records analytics for the sign-up-with-email screen on top of BaseAuthorizationAnalytics. Each
 * link record here takes the screen's page-name constant as locUrl. Close, log-in and back clicks
 * only save link data through the inherited repository. The password toggle and account creation
 * instead pass an action plus link data to the inherited trackAction, and both of those also set
 * the OnPageInteraction target URL.
 */
package com.fenbevex.android.foodnetwork.authorization.signup.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.analytics.managers.authorization.BaseAuthorizationAnalytics

/**
 * The two constructor parameters are only forwarded to the base class; the methods reach the
 * repository through the same-named member that the base class exposes.
 */
class SignUpAnalytics(
    analyticsService: AnalyticsService,
    analyticsLinkDataRepository: AnalyticsRepository,
) : BaseAuthorizationAnalytics(analyticsService, analyticsLinkDataRepository) {
    /**
     * Being a getter, it builds a fresh AnalyticsPageData from the four WithEmail constants on
     * every read.
     */
    override val pageData: AnalyticsPageData
        get() =
            AnalyticsPageData(
                AnalyticsConstants.SignUp.PageData.WithEmail.ContentSiteSection.value,
                AnalyticsConstants.SignUp.PageData.WithEmail.ContentSubSection.value,
                AnalyticsConstants.SignUp.PageData.WithEmail.ContentPageType.value,
                AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
            )

    /**
     * Like the log-in and back handlers, this stores link data with no action name and no target
     * URL, at position "0".
     */
    fun trackCloseClick() {
        analyticsLinkDataRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.Close.value,
                linkTitle = AnalyticsConstants.LinkTitle.Close.value,
                locUrl = AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
                linkPosition = "0",
            ),
        )
    }

    fun trackLogInClick() {
        analyticsLinkDataRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.SignUp.Module.LogIn.value,
                linkTitle = AnalyticsConstants.SignUp.LinkTitle.LogIn.value,
                locUrl = AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
                linkPosition = "0",
            ),
        )
    }

    fun trackBackClick() {
        analyticsLinkDataRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.SignUp.Module.Back.value,
                linkTitle = AnalyticsConstants.SignUp.LinkTitle.Back.value,
                locUrl = AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
                linkPosition = "0",
            ),
        )
    }

    /**
     * One flag drives three fields: true gives RevealPasswordCharacters, the RevealPassword title
     * and position "0"; false gives HidePasswordCharacters, HidePassword and position "1". Module,
     * locUrl and target stay the same either way.
     */
    fun trackPasswordVisibilityToggle(visible: Boolean) {
        trackAction(
            actionName =
                if (visible) AnalyticsAction.RevealPasswordCharacters else AnalyticsAction.HidePasswordCharacters,
            linkData =
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.ModuleName.Password.value,
                    linkTitle =
                        if (visible) AnalyticsConstants.LinkTitle.RevealPassword.value else AnalyticsConstants.LinkTitle.HidePassword.value,
                    locUrl = AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
                    targetURL = AnalyticsConstants.SignUp.TargetURL.OnPageInteraction.value,
                    linkPosition = if (visible) "0" else "1",
                ),
        )
    }

    /**
     * Takes no input, so each call logs one success event; the caller decides when creation has
     * succeeded.
     */
    fun trackAccountCreationSuccess() {
        trackAction(
            actionName = AnalyticsAction.UserAccountSuccessfullyCreated,
            linkData =
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.SignUp.Module.SuccessfulAcccountCreation.value,
                    linkTitle = AnalyticsConstants.SignUp.LinkTitle.UserAccountSuccessfullyCreated.value,
                    locUrl = AnalyticsConstants.SignUp.PageData.WithEmail.PageName.value,
                    targetURL = AnalyticsConstants.SignUp.TargetURL.OnPageInteraction.value,
                    linkPosition = "0",
                ),
        )
    }
}
