/*
 * Builds a ShareAppPresentation from settings. The link is shareLink's share href, or an empty
 * string when shareLink, share or href is null. The subject passes through, and the text goes
 * through SystemUtils.formatText.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.util.SystemUtils

@ProvideEmptyConstructor
class ShareAppTransformer(
    private var mSystemUtils: SystemUtils
) {

    fun transform(settings: Config.UI.Settings): ShareAppPresentation {
        val strings = settings.strings
        val shareLink = settings.shareLink

        return ShareAppPresentation(
            shareLink?.share?.href ?: "", strings.shareSubject,
            mSystemUtils.formatText(strings.shareText)
        )
    }
}
