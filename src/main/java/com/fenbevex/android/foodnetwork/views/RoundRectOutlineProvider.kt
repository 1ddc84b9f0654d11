/*
 * Gives a view a rounded-rectangle outline fitted to its background's bounds, with the corner
 * radius taken from button_corner_radius. With no view the radius is 0, and with no background the
 * rect stays empty.
 */
package com.fenbevex.android.foodnetwork.views

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.fenbevex.android.foodnetwork.R

class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val rect = Rect()
        view?.background?.apply {
            copyBounds(rect)
        }
        val radius =  view?.context?.resources?.getDimensionPixelSize(R.dimen.button_corner_radius) ?: 0
        outline?.setRoundRect(rect, radius.toFloat())
    }
}
