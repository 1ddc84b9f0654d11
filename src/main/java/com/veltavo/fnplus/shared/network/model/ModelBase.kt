package com.veltavo.fnplus.shared.network.model

interface ModelBase {
    /** The link the model stands for; empty unless the model has one. */
    val link: String
        get() = ""

    object ModelDefaults {
        @JvmStatic
        fun defaultLabel(model: ModelBase): String {
            return ""
        }
    }
}
