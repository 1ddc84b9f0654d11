/*
 * Explore tab model that pairs the fixed name "explore" with its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class ExplorePresentation(
    override val link: String
) : TabPresentation(name = "explore")
