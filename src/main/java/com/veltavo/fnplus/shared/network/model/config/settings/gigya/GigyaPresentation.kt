/*
 * Holds two serializable path strings for the Gigya presentation settings.
 */
package com.veltavo.fnplus.shared.network.model.config.settings.gigya

import java.io.Serializable

class GigyaPresentation(
        private val authCodePath: String,
        private val authTokenPath: String
) : Serializable
