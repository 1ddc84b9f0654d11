/*
 * Builds a MyStuffTabPresentation from two config sections: the Gigya sign-up intro text, empty
 * when missing, and the tab's text block, passed through even when null.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation

@ProvideEmptyConstructor
class MyStuffTabTransformer {
    fun transform(
        gigya: Config.UI.Gigya?,
        tab: Config.UI.Tab?
    ): MyStuffTabPresentation = MyStuffTabPresentation(
        gigya?.strings?.signUpIntroText ?: "",
        tab?.text
    )
}
