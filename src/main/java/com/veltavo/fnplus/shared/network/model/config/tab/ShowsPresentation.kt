/*
 * Shows tab model that pairs the fixed name "shows" with its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class ShowsPresentation(
    override val link: String
) : TabPresentation(name = "shows")
