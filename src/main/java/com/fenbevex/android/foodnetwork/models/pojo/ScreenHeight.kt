/*
 * Serializable holder of a single height value, which can only be read through getHeight.
 */
package com.fenbevex.android.foodnetwork.models.pojo

import java.io.Serializable

class ScreenHeight(private val height: Int) : Serializable {


    fun getHeight(): Int {
        return height
    }
}
