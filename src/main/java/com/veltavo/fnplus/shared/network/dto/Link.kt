/*
 * Serializable Gson-mapped holder for one href; its no-argument constructor lets Gson or
 * subclasses build one without passing a value.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Link(
        @SerializedName("href")
        val href: String
) : Serializable {

        // Secondary constructor.
        constructor(): this("") {/*no-op*/}
}
