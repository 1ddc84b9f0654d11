/*
 * Exposes a single SaveShareCard to whatever holds or builds one.
 */
package com.fenbevex.android.foodnetwork.adapters.home

interface SaveShareCardProvider {
    fun getCard(): SaveShareCard
}
