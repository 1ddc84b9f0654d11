/*
 * Callback with no arguments that tells a listener an action has happened.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe

interface ActionListener {
    fun onAction()
}
