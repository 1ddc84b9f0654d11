/*
 * Picks a grid column count from integer resources. getColumnCount passes the app's three
 * column-count ids to resolveColumnCount. That method asks SystemUtils whether the device is a
 * tablet, and only then whether it is in portrait, before reading the chosen id.
 */
package com.fenbevex.android.foodnetwork.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.IntegerRes
import com.fenbevex.android.foodnetwork.R
import javax.inject.Inject

open class ColumnCountProvider @Inject constructor(
    private val mContext: Context,
    private val systemUtils: SystemUtils
) {

    @SuppressLint("WrongConstant")
    fun resolveColumnCount(
        @IntegerRes tabletPort: Int,
        @IntegerRes tabletLand: Int,
        @IntegerRes phone: Int
    ): Int {
        // The value is read on every call, so a call made after rotation returns the count for the
        // new orientation. Phones use one resource in both orientations.
        return mContext.resources.getInteger(
            if (systemUtils.isTablet()) selectByOrientation(tabletPort, tabletLand) else phone
        )
    }

    fun getColumnCount(): Int {
        return resolveColumnCount(
            tabletPort = com.fenbevex.android.foodnetwork.R.integer.tablet_portrait_column_count,
            tabletLand = com.fenbevex.android.foodnetwork.R.integer.tablet_landscape_column_count,
            phone = com.fenbevex.android.foodnetwork.R.integer.phone_column_count
        )
    }

    private fun selectByOrientation(
        @IntegerRes portrait: Int,
        @IntegerRes landscape: Int
    ): Int {
        return if (systemUtils.isPortrait()) portrait else landscape
    }
}
