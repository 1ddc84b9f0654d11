/*
 * Holds display text and per-key counts; count sums the breakdown lazily, on first access.
 */
package com.fenbevex.android.foodnetwork.player.reactions

data class AggregatedReactionsModel(
    val formattedCount: String,
    val breakdown: Map<String, Int>
) {
    val count: Int by lazy { breakdown.values.sum() }
}
