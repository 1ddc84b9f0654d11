/*
 * Three collection sort orders, each carrying its query string value.
 */
package com.fenbevex.android.foodnetwork.api.services

enum class Sort(val value: String) {
    CREATED("created"),
    CHRONO("added"),
    LEXI("title")
}
