/*
 * Maps a possibly null config tab to a ShowsTabPresentation from its data id and self link href,
 * with empty strings for missing values.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class ShowsTabTransformer {
    fun transform(tab: Config.UI.Tab?): ShowsTabPresentation = ShowsTabPresentation(
        tab?.data?.id ?: "",
        tab?.data?.links?.self?.href ?: ""
    )
}
