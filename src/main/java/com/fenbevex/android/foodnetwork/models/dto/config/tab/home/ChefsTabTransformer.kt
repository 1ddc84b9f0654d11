/*
 * Maps a possibly null config tab to a ChefsTabPresentation using its data id and self link href;
 * any null along either path yields an empty string.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.config.tab.chefs.ChefsTabPresentation

@ProvideEmptyConstructor
class ChefsTabTransformer {
    fun transform(tab: Config.UI.Tab?): ChefsTabPresentation = ChefsTabPresentation(
        tab?.data?.id ?: "",
        tab?.data?.links?.self?.href ?: ""
    )
}
