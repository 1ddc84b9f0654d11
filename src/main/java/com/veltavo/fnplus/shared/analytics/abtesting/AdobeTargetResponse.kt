package com.veltavo.fnplus.shared.analytics.abtesting

/**
 * Body of an Adobe Target offer that names a test variant, e.g. `{"variant":"b"}`.
 */
data class AdobeTargetResponse(val variant: String)
