/*
 * Contract for objects that expose a string identifier.
 */
package com.veltavo.fnplus.shared.utils

interface Identifiable {
    fun getIdentifier(): String
}
