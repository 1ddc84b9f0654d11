/*
 * Defines the saves tab configuration, a sign-up text plus link, registered under the fixed tab
 * name "saves".
 */
package com.veltavo.fnplus.shared.network.model.config.tab.saves

import com.veltavo.fnplus.shared.network.model.config.tab.TabPresentation
import java.io.Serializable

class SavesTabPresentation(
        private val signUpText: String,
        override val link: String
) : TabPresentation(name = "saves"), Serializable
