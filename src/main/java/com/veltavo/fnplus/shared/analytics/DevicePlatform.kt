/*
 * Lists three device platforms, each paired with a lowercase name.
 */
package com.veltavo.fnplus.shared.analytics

enum class DevicePlatform(private val value: String) {
    Android("android"),
    FireTv("firetv"),
    GoogleTv("googletv")
}
