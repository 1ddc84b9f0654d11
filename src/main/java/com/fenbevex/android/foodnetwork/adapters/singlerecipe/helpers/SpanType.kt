/*
 * Marks whether an adapter item fills its grid row alone or shares it with other cards.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers

enum class SpanType { SINGLE_ITEM_IN_ROW, MULTIPLE_ITEMS_IN_ROW }
