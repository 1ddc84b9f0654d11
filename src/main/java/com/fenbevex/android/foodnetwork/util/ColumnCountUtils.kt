/*
 * Turns device class and orientation into a list column count read from integer resources. Tablets
 * pick the portrait or landscape resource. Phones always use the single phone resource, whatever
 * the orientation. The same rules exist twice: in the class, which asks SystemUtils, and as
 * Context extension functions, which use the Context's own isTablet and isPortrait checks.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.support.annotation.IntegerRes

import com.fenbevex.android.foodnetwork.R

open class ColumnCountUtils(private val mContext: Context,
                            private val systemUtils: SystemUtils) {

    data class ColumnCount(val tabletPortraitColumnCount: Int,
                      val tabletLandscapeColumnCount: Int,
                      val phonePortraitColumnCount: Int)

    fun getColumnCount(): Int {
        return resolveColumnCount(tabletPortraitColumnCount = R.integer.android_list_type_columns_tablet_portrait,
                tabletLandscapeColumnCount = R.integer.android_list_type_columns_tablet_landscape,
                phonePortraitColumnCount = R.integer.android_list_type_columns_phone)
    }

    fun getColumnCountFor(columnCounts: ColumnCount): Int {
        return resolveColumnCount(columnCounts.tabletPortraitColumnCount,
                columnCounts.tabletLandscapeColumnCount,
                columnCounts.phonePortraitColumnCount)
    }

    private fun resolveColumnCount(@IntegerRes tabletPortraitColumnCount: Int,
                                   @IntegerRes tabletLandscapeColumnCount: Int,
                                   @IntegerRes phonePortraitColumnCount: Int): Int {
        val resource = if (systemUtils.isTablet()) {
            selectByOrientation(tabletPortraitColumnCount, tabletLandscapeColumnCount)
        } else {
            phonePortraitColumnCount
        }
        // For example, a tablet in landscape reads the tablet-landscape resource. An id that
        // matches no resource makes getInteger throw Resources.NotFoundException.
        return mContext.resources.getInteger(resource)
    }

    private fun selectByOrientation(@IntegerRes portraitResId: Int, @IntegerRes landscapeResId: Int): Int {
        return when (systemUtils.isPortrait()) {
            true -> portraitResId
            false -> landscapeResId
        }
    }
}

/**
 * Lets code with only a Context get the default list column count without building a
 * ColumnCountUtils.
 */
fun Context.getColumnCount(): Int {
    return resolveColumnCount(tabletPortraitColumnCount = R.integer.android_list_type_columns_tablet_portrait,
            tabletLandscapeColumnCount = R.integer.android_list_type_columns_tablet_landscape,
            phonePortraitColumnCount = R.integer.android_list_type_columns_phone)
}

/**
 * Public so callers can pass their own three resource ids. It applies the same tablet-or-phone
 * rule as the class method.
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

/**
 * Portrait selects the first id and landscape the second. Phones never reach this.
 */
private fun Context.selectByOrientation(@IntegerRes portraitResId: Int, @IntegerRes landscapeResId: Int): Int {
    return when (isPortrait()) {
        true -> portraitResId
        false -> landscapeResId
    }
}
