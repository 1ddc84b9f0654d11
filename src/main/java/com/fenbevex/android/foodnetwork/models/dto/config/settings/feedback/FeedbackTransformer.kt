/*
 * Builds a FeedbackPresentation from the settings strings. The recipient and subject pass through
 * unchanged. The header is first formatted by SystemUtils, then passed to getExtraText, which
 * merges it with device and app details read through the Context.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback

import android.content.Context
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.di.AppModule
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.config.Config
import com.fenbevex.android.foodnetwork.util.SystemUtils
import java.util.Locale

@ProvideEmptyConstructor
class FeedbackTransformer(private var mContext: Context, private var mSystemUtils: SystemUtils) {

    fun transform(settings: Config.UI.Settings): FeedbackPresentation {
        val strings = settings.strings
        return FeedbackPresentation(
            strings.feedbackRecipient, strings.feedbackSubject,
            getExtraText(mSystemUtils.formatText(strings.feedbackHeader))
        )
    }

    fun getExtraText(header: String): String {
        val resources = mContext.resources
        // Fills the email_extra_text pattern with five arguments in this order: header, the
        // feedback_device label, the installed version name, AppModule.model and
        // AppModule.sdkVersion. Locale.US fixes any locale-sensitive formatting.
        return String.format(
            Locale.US, resources.getString(R.string.email_extra_text),
            header, resources.getString(R.string.feedback_device),
            mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
            AppModule.model, AppModule.sdkVersion
        )
    }
}
