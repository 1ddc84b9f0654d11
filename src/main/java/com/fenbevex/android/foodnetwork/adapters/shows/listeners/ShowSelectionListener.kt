/*
 * Declares one callback that receives a show name when it is selected.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.listeners

interface ShowSelectionListener {
  fun onSelected(showName: String)
}
