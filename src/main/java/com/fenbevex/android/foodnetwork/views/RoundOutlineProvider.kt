/*
 * Gives a view an oval outline fitted to its background's bounds; with no view or background the
 * rect stays empty.
 */
package com.fenbevex.android.foodnetwork.views

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val rect = Rect()
        view?.background?.apply {
            copyBounds(rect)
        }
        outline?.setOval(rect)
    }
}
