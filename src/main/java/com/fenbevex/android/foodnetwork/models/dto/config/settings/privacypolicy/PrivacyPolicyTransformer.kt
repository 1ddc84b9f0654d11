/*
 * Turns a settings menu item into a PrivacyPolicyPresentation from its action href. A null item,
 * links, action or href gives an empty string.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class PrivacyPolicyTransformer {

    fun transform(item: Config.UI.Settings.MenuItem?): PrivacyPolicyPresentation {
        return PrivacyPolicyPresentation(item?.links?.action?.href ?: "")
    }

}
