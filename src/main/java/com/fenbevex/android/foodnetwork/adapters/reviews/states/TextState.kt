/*
 * Three display states for text: no state, expanded and collapsed.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews.states

enum class TextState {
    NONE,
    EXPANDED,
    COLLAPSED
}
