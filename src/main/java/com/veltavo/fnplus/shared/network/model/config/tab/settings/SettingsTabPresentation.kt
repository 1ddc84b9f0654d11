/*
 * Settings tab model that holds the feedback, about and legal page links, all of them nullable.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.settings

import com.veltavo.fnplus.shared.network.model.config.tab.TabPresentation
import java.io.Serializable

/**
 * The five private fields are nullable because the mapper leaves them null when a menu entry is
 * missing.
 */
open class SettingsTabPresentation(
    override val link: String,
    private val feedbackRecipient: String?,
    private val about: String?,
    private val visitorsAgreementLink: String?,
    private val privacyPolicyLink: String?,
    private val ccpaLink: String?
) : TabPresentation(name = "settings"), Serializable
