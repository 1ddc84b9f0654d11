package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.util.extensions.getPrefixBeforeColon

class SearchFilterKeys {
    companion object {

        /**
         * Search Facets we do not display and treat as if they are non-existent.
         */
        private val EXCLUDED_FACETS = listOf(
            "TALENT_FACET",
            "TEACH_CLASS_DIFFICULTY"
        )

        /**
         * Given the facet string, uses the prefix of the last key-value pair to determine if this
         * is a facet that should be selectable by a user and filtered on.
         */
        fun isFacetAllowed(facets: HashSet<String>?) = let {
            val filter = facets?.lastOrNull()?.getPrefixBeforeColon()
            facets != null  && facets.isNotEmpty() && !EXCLUDED_FACETS.contains(filter)
        }
    }
}
