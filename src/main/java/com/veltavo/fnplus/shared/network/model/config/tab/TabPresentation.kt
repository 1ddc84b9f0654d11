/*
 * Base tab model that pairs a fixed tab name with a link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

import com.veltavo.fnplus.shared.network.model.ModelBase
import java.io.Serializable

open class TabPresentation(
    val name: String
) : ModelBase, Serializable {

    /**
     * Subclasses override this, and otherwise it uses ModelBase's link.
     */
    override val link: String
        get() = super.link

}
