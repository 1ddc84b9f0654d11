/*
 * How-to tab model that pairs the fixed name "how_tos" with its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class HowToPresentation(
    override val link: String
) : TabPresentation(name = "how_tos")
