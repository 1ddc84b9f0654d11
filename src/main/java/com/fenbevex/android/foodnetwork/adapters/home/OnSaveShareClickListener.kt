/*
 * Callbacks for a card's save and share taps, each receiving the tapped card.
 */
package com.fenbevex.android.foodnetwork.adapters.home

interface OnSaveShareClickListener {
    fun onSaveClick(card: SaveShareCard)
    fun onShareClick(card: SaveShareCard)
}
