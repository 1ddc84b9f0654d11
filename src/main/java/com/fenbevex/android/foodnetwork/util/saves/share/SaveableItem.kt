/*
 * A Serializable content item that can be saved or shared, exposing its id, its type and several
 * URL strings.
 */
package com.fenbevex.android.foodnetwork.util.saves.share

import java.io.Serializable

interface SaveableItem : Serializable {
    val id: String
    val type: String
    fun link(): String
    fun image(): String
    fun saveUrl(): String
    fun savedUrl(): String
}
