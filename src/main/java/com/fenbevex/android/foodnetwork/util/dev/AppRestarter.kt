/*
 * Declares a single restart action, implemented by PhoenixAppRestarter.
 */
package com.fenbevex.android.foodnetwork.util.dev

interface AppRestarter {
    fun restart()
}
