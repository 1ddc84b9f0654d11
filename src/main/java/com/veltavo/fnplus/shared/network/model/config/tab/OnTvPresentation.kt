/*
 * On TV tab model, whose fixed name "ON_TV" is the only uppercase tab name here.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class OnTvPresentation(
    override val link: String
) : TabPresentation(name = "ON_TV")
