/*
 * Lets the auth host hand analytics link data straight to AnalyticsRepository; the authorization
 * repository is only passed on to BaseViewModel.
 */
package com.fenbevex.android.foodnetwork.authorization

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class AuthViewModel(
    private val analyticsRepository: AnalyticsRepository,
    authRepository: AuthorizationRepository
) : BaseViewModel(authRepository) {

    /**
     * Called by AuthActivity once per setup when its intent carries link data.
     */
    fun trackLink(linkData: AnalyticsLinkData) {
        analyticsRepository.trackLink(linkData)
    }
}
