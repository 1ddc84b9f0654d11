/*
 * Wraps an ImageView as an unselected save indicator, and the factory sets the view as its target.
 */
package com.fenbevex.android.foodnetwork.util.saves.saves

import android.widget.ImageView

class ImageViewIndicator private constructor() : Indicator<ImageView>(false) {
    companion object {
        fun <T : ImageView> of(view: T): ImageViewIndicator {
            val fromImage = ImageViewIndicator()
            fromImage.target = view
            return fromImage
        }
    }
}
