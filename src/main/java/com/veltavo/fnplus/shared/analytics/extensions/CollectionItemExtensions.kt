package com.veltavo.fnplus.shared.analytics.extensions

import com.veltavo.fnplus.shared.analytics.providers.RecipeDetailAnalyticsProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Only the collection item is passed; the first three arguments are null.
 */
fun CollectionItem.toProvider() = RecipeDetailAnalyticsProvider(null, null, null, this)
