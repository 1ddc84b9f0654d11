/*
 * Reaction totals for a live class as parsed by Gson, with a count kept as a string and a list of
 * per-value counts held in ReactionSummary.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class LiveClassReactions {

    @SerializedName("reaction_count")
    var reactionCount: String? = null

    @SerializedName("reaction_summaries")
    private var rawReactionSummaries: List<ReactionSummary>? = null

    /**
     * Returns an empty list when the JSON had no reaction_summaries, so callers need no null
     * check.
     */
    val reactionSummaries: List<ReactionSummary>
        get() = rawReactionSummaries ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveClassReactions) return false

        if (reactionCount != other.reactionCount) return false
        // Compares the raw list, so an object with null summaries is not equal to one with an
        // empty list, even though reactionSummaries returns empty for both.
        if (rawReactionSummaries != other.rawReactionSummaries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactionCount?.hashCode() ?: 0
        result = 31 * result + (rawReactionSummaries?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveClassReactions(count=$reactionCount, summaries=$rawReactionSummaries)"
    }

    class ReactionSummary {

        @SerializedName("value")
        var value: String? = null

        @SerializedName("count")
        var count: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReactionSummary) return false

            if (value != other.value) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            // For value null and count 3 the hash is 31 * 0 + 3 = 3.
            result = 31 * result + count
            return result
        }

        override fun toString(): String {
            // Prints the value field under the label key.
            return "ReactionSummary(key=$value, count=$count)"
        }
    }
}
