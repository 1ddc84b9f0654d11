/*
 * Labels suggestion rows as a section header, a plain suggestion or a popular item.
 */
package com.veltavo.fnplus.shared.network.model.shopping

enum class SuggestionType {
    TITLE,
    SUGGESTIONS,
    POPULAR;
}
