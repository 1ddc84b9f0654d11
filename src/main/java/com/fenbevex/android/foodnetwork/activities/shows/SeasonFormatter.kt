/*
 * Turns season strings into display text: a string that parses as an integer is formatted with the
 * formatted_season_full resource, and any other string is returned unchanged. formatSeasonList
 * simply delegates to formatSeasonStrings.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.content.Context
import com.fenbevex.android.foodnetwork.R

fun formatSeasonList(context: Context, seasons: List<String>): List<String> =
    formatSeasonStrings(context, seasons)

/**
 * For example, "3" is formatted with 3, while "Specials" is returned as is.
 */
fun formatSeason(context: Context, season: String) =
    when (val number = season.toIntOrNull()) {
        null -> season
        else -> context.resources.getString(R.string.formatted_season_full, number)
    }

fun formatSeasonStrings(context: Context, seasons: List<String>) = seasons.map { season ->
    when (val number = season.toIntOrNull()) {
        null -> season
        else -> context.resources.getString(R.string.formatted_season_full, number)
    }
}
