@file:JvmName("ColumnCountUtilsKt")

package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.support.annotation.IntegerRes

import com.fenbevex.android.foodnetwork.R

/**
 * Context extension matching ColumnCountUtils.getColumnCount. It relies on the Context isTablet
 * and isPortrait extensions instead of SystemUtils.
 */
fun Context.getColumnCount(): Int {
    return resolveColumnCount(tabletPortraitColumnCount = R.integer.android_list_type_columns_tablet_portrait,
            tabletLandscapeColumnCount = R.integer.android_list_type_columns_tablet_landscape,
            phonePortraitColumnCount = R.integer.android_list_type_columns_phone)
}

/**
 * Arguments are integer resource ids. Phones ignore orientation and use the phone id.
 */
fun Context.resolveColumnCount(@IntegerRes tabletPortraitColumnCount: Int,
                               @IntegerRes tabletLandscapeColumnCount: Int,
                               @IntegerRes phonePortraitColumnCount: Int): Int {
    val resource = if (isTablet()) {
        selectByOrientation(tabletPortraitColumnCount, tabletLandscapeColumnCount)
    } else {
        phonePortraitColumnCount
    }
    return resources.getInteger(resource)
}

private fun Context.selectByOrientation(@IntegerRes portraitResId: Int, @IntegerRes landscapeResId: Int): Int {
    return when (isPortrait()) {
        true -> portraitResId
        false -> landscapeResId
    }
}
