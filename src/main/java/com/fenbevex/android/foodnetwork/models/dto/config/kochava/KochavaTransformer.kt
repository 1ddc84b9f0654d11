package com.fenbevex.android.foodnetwork.models.dto.config.kochava

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class KochavaTransformer {
    /**
     * Only the enabled flag is carried over. Other Kochava settings are dropped; a config without
     * the (optional) kochava section gives a disabled flag.
     */
    fun transform(kochava: Config.ThirdParty.Kochava?): KochavaPresentation {
        return KochavaPresentation(kochava?.enabled ?: false)
    }
}
