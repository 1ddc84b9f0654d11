/*
 * Supplies the base analytics map, made of the page and link extras plus the action, and companion
 * helpers that turn counts, booleans, nullables, lock flags, ratings and episode numbers into
 * fixed strings for the protocol maps.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import java.text.DecimalFormat

interface BaseAnalyticsProtocol {
    val classExtras: AnalyticsLinkData?
    val contentExtras: AnalyticsPageData?
    val action: String?

    /**
     * The base analytics map of this protocol (extras and action); the protocols that extend it
     * add their own keys on top.
     */
    fun data(): HashMap<String, Any> = with(BaseProtocolMaps) { this@BaseAnalyticsProtocol.toMap() }

    companion object {

        /**
         * At most one decimal, none when the number is whole: 4.0 gives "4" and 4.56 gives "4.6".
         */
        val ratingFormat: DecimalFormat by lazy {
            DecimalFormat("0.#")
        }

        /**
         * Null, zero or negative counts give "no"; only positive counts give "yes".
         */
        fun countToYesNo(count: Int?) = if (count != null && count > 0) {
            "yes"
        } else {
            "no"
        }

        fun booleanToYesNo(boolean: Boolean) = boolean.toYesNoString()

        fun nonNullToYesNo(obj: Any?) = (obj != null).toYesNoString()

        // Only an explicit true counts as locked
        fun lockStatus(locked: Boolean?) = (locked != true).toUnlockedString()

        /**
         * Gives "locked" only when both flags are exactly true; null or false in either gives
         * "unlocked".
         */
        fun combinedLockStatus(locked1: Boolean?, locked2: Boolean?) =
            (locked1 != true || locked2 != true).toUnlockedString()

        fun formatRating(rating: Number): String = ratingFormat.format(rating.toDouble())

        /**
         * (2, 5) gives "season 2, episode 5"; a null in either part gives null.
         */
        fun seasonEpisodeLabel(season: Int?, episode: Int?) =
            if (season != null && episode != null) {
                "season $season, episode $episode"
            } else {
                null
            }

        private fun Boolean.toYesNoString() = if (this) "yes" else "no"

        private fun Boolean.toUnlockedString() = if (this) "unlocked" else "locked"
    }

    object BaseProtocolMaps {
        /**
         * Builds a fresh map on each call. Class extras go in after content extras, so they win on
         * shared keys. "action" is written last, as an empty string when null.
         */
        fun BaseAnalyticsProtocol.toMap(): HashMap<String, Any> {
            val data = HashMap<String, Any>()
            this.contentExtras?.stringKeys?.let {
                data.putAll(it)
            }
            this.classExtras?.stringKeys?.let {
                data.putAll(it)
            }
            data.put("action", action.orEmpty())
            return data
        }
    }
}
