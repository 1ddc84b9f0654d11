package com.fenbevex.android.foodnetwork.fragments.home.explore.tab

import com.veltavo.fnplus.shared.network.dto.Config
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse

/**
 * A null adPlacement means no ad placement is known for this landing.
 */
data class LandingDataModel(
    val adPlacement: Config.AdPlacement?,
    val navigationResponse: NavigationResponse
)
