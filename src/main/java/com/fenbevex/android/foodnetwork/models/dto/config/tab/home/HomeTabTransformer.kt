/*
 * Maps a possibly null config tab to a HomeTabPresentation with empty-string fallbacks for id,
 * self link and image template; the logo is fixed.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class HomeTabTransformer {
    fun transform(tab: Config.UI.Tab?) = HomeTabPresentation(
        tab?.data?.id ?: "",
        tab?.data?.links?.self?.href ?: "",
        // logo drawable resource id
        2131230938,
        tab?.images?.primary?.template ?: ""
    )
}
