package com.veltavo.fnplus.shared.network.model

interface ModelBase {
    object ModelDefaults {
        @JvmStatic
        fun defaultLabel(model: ModelBase): String {
            return ""
        }
    }
}
