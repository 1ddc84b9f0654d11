/*
 * Holds an image url, and its default lets a PrimaryImage be created with no arguments.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class PrimaryImage (
    var url: String = ""
)
