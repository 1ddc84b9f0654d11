/*
 * Shop tab model that pairs the fixed name "shop" with its link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class ShopPresentation(
    override val link: String
) : TabPresentation(name = "shop")
