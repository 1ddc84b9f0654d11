/*
 * Callback that receives the adapter position of an expanded row.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

interface ItemExpandListener {
    fun onItemExpand(position: Int)
}
