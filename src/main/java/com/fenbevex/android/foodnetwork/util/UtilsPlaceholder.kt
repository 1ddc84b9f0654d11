/*
 * Open class with no members, usable as an instance or a base type.
 */
package com.fenbevex.android.foodnetwork.util

open class UtilsPlaceholder {
}
