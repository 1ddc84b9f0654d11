/*
 * Builds a short label for a list of filters: at most the first two, with " and " shown as " & ",
 * plus a count of the rest. An empty list gives "".
 */
package com.veltavo.fnplus.shared.utils.converters

object FilterListFormatter {
    fun formatFilters(filters: List<String>): String =
        with(StringBuilder()) {
            when {
                filters.size == 1 -> {
                    append(TextFormatter.replaceAndWithAmpersand(filters[0]))
                }
                filters.size == 2 -> {
                    append(TextFormatter.replaceAndWithAmpersand(filters[0]))
                    append(", ")
                    append(TextFormatter.replaceAndWithAmpersand(filters[1]))
                }
                // Three or more filters show the first two and how many are left, so four filters
                // give "A, B, +2".
                filters.size >= 3 -> {
                    append(TextFormatter.replaceAndWithAmpersand(filters[0]))
                    append(", ")
                    append(TextFormatter.replaceAndWithAmpersand(filters[1]))
                    append(", ")
                    append("+${filters.size - 2}")
                }
            }
            toString()
        }
}
