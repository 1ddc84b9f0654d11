/*
 * Builds an email intent for user feedback. createFeedbackIntent takes one config presentation and
 * pulls the settings-menu strings from it. buildEmailIntent then fills a mailto intent with the
 * configured recipient, the given subject or the configured default, and a body from
 * buildDeviceInfo. That body ends with a reference id: a SHA-256 hex digest of the session token,
 * or "none" for guests.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Single
import java.security.MessageDigest

class FeedbackEmailBuilder(
    private val configPresentationProvider: ConfigRepository,
    private val userSession: DeviceSessionProvider
) {

    companion object {
        fun extractEmailStrings(presentation: ConfigPresentation): Config.UI.SettingsMenu.Strings? {
            // Returns null when settings is absent. RxJava then fails the Single with
            // NullPointerException.
            return presentation.remoteConfig.ui.settings?.strings
        }

        fun buildEmailIntent(
            feedbackSubject: String?,
            builder: FeedbackEmailBuilder,
            emailData: Config.UI.SettingsMenu.Strings
        ): Intent {
            return Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare mailto: URI targets email apps; the recipient travels
                // as a one-element array in EXTRA_EMAIL.
                data = Uri.parse("mailto:")
                putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(emailData.feedbackRecipient)
                )
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    feedbackSubject ?: emailData.feedbackSubject
                )

                putExtra(
                    Intent.EXTRA_TEXT,
                    builder.buildDeviceInfo()
                )
            }
        }
    }

    private fun buildDeviceInfo(): String {

        val deviceModel = Build.MODEL
        val osVersion = android.os.Build.VERSION.SDK_INT

        // The body is five newlines, then the app version literal, model, SDK level and reference
        // id, one per line.
        return "\n\n\n\n\n" +
                "App Version: 7.29.0\n" +
                "Device: $deviceModel\n" +
                "OS Version: $osVersion\n" +
                "Reference ID: ${getReferenceId()}"
    }

    private fun getReferenceId(): String {
        return if (!userSession.isGuest()) {
            hashReference(userSession.getSessionToken())
        } else {
            "none"
        }
    }

    private fun hashReference(value: String): String {
        // SHA-256 yields 32 bytes, each printed as two lowercase hex digits, for 64 characters.
        // %02x keeps leading zeros, so byte 0x0a prints as "0a".
        return MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    fun createFeedbackIntent(subject: String?): Single<Intent> {
        return configPresentationProvider
            .presentationObservable()
            .singleOrError()
            .map { extractEmailStrings(presentation = it) }
            .map { emailData ->
                buildEmailIntent(
                    subject,
                    this,
                    emailData!!
                )
            }
    }
}
