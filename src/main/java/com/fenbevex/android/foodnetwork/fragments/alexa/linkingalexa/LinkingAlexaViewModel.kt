package com.fenbevex.android.foodnetwork.fragments.alexa.linkingalexa

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository

/**
 * The view model of a voice-assistant linking page (LinkingAlexaFragment). The page's texts come
 * from its arguments, so it only reports the account button's click.
 */
class LinkingAlexaViewModel(private val analyticsRepository: AnalyticsRepository) : BaseViewModel() {

    /** Staged, so the page that the button opens (sign-up or the assistant's sign-in) reports it. */
    fun onAccountActionClicked() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(null as String?, AnalyticsConstants.LinkTitle.ConnectWithAlexa.value)
        )
    }
}
