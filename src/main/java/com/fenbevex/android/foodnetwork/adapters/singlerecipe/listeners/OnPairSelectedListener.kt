/*
 * Callback that receives a pairing's name and an optional, nullable description.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

interface OnPairSelectedListener {
    fun onPairSelected(pairingName: String, pairingDescription: String?)
}
