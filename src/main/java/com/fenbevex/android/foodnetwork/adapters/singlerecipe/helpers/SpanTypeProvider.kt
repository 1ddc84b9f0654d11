/*
 * Maps an adapter position to its span type. The span size lookup and the margin decorator both
 * ask it, so they agree for each position.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers

interface SpanTypeProvider {
  fun getSpanType(position: Int): SpanType
}
