/*
 * Wraps a collection item as a recipe detail analytics provider, passing null for the first three
 * arguments.
 */
package com.veltavo.fnplus.shared.analytics.extensions

import com.veltavo.fnplus.shared.analytics.providers.CommonRecipeDetailAnalyticsProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem

fun CollectionItem.toProvider() = CommonRecipeDetailAnalyticsProvider(null, null, null, this)
