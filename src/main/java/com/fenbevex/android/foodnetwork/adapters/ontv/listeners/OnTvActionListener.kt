/*
 * Callback that receives an action name and a URI, both as strings.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv.listeners

interface OnTvActionListener {
    fun onAction(action: String, uri: String)
}
