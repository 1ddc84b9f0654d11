/*
 * Turns a settings menu item into a TermsOfUsePresentation from its action href. A null item,
 * links, action or href gives an empty string.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class TermsOfUseTransformer {

    fun transform(item: Config.UI.Settings.MenuItem?): TermsOfUsePresentation {
        return TermsOfUsePresentation(item?.links?.action?.href ?: "")
    }

}
