/*
 * Custom frame layout that inflates the loading layout into itself when constructed, so it works
 * from XML or code.
 */
package com.veltavo.fnplus.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, WidgetLayouts.loading_view, this)
    }
}
