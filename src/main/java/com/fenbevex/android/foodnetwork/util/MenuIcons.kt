/*
 * Builds named IconSet presets from drawable resources as companion extensions, so callers can
 * write IconSet.mealPlanIcons() and similar.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.MenuIconController.IconSet

/**
 * Four icons in constructor order: black and red without a background, then black and red with a
 * background.
 */
fun IconSet.Companion.mealPlanIcons(): IconSet =
    IconSet(
        R.drawable.ic_mealplan_black_no_bg_48,
        R.drawable.ic_mealplan_red_no_bg_48,
        R.drawable.ic_mealplan_black_bg_48,
        R.drawable.ic_mealplan_red_bg_48
    )

/**
 * Only the plain and background icons are given; the other IconSet slots keep their constructor
 * defaults.
 */
fun IconSet.Companion.moreMenuIcons(): IconSet =
    IconSet(R.drawable.ic_menu_more_48, iconWithBg = R.drawable.ic_menu_more_bg_48)

fun IconSet.Companion.savesWhiteIcons() =
    IconSet(R.drawable.ic_saves_white_no_bg_48,
        R.drawable.ic_saves_red_no_bg_48,
        R.drawable.ic_saves_black_bg_48,
        R.drawable.ic_saves_red_bg_48)

/**
 * Differs from savesWhiteIcons only in its first, no-background icon; the other three drawables
 * are the same.
 */
fun IconSet.Companion.savesBlackIcons() =
    IconSet(R.drawable.ic_saves_black_no_bg_48,
        R.drawable.ic_saves_red_no_bg_48,
        R.drawable.ic_saves_black_bg_48,
        R.drawable.ic_saves_red_bg_48)

fun IconSet.Companion.shareWhiteIcons(): IconSet =
    IconSet(R.drawable.ic_share_white_no_bg_48, iconWithBg = R.drawable.ic_share_black_bg_48)

fun IconSet.Companion.shareBlackIcons(): IconSet =
    IconSet(R.drawable.ic_share_black_no_bg_48, iconWithBg = R.drawable.ic_share_black_bg_48)
