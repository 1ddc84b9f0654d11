package com.fenbevex.android.foodnetwork.models.dto.filter

import com.veltavo.fnplus.shared.network.dto.Filter

/**
 * MySelectionAdapterItem data class.
 */
data class MySelectionAdapterItem(val filter: Filter)
