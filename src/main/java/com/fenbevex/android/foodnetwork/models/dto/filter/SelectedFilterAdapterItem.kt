package com.fenbevex.android.foodnetwork.models.dto.filter

import com.veltavo.fnplus.shared.network.dto.Filter

/**
 * SelectedFilterAdapterItem data class.
 */
data class SelectedFilterAdapterItem(val filter: Filter)
