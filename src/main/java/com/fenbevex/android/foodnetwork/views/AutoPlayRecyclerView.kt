package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import im.ene.toro.PlayerSelector
import im.ene.toro.widget.Container

/**
 * A RecyclerView implementation which extends [Container].
 * Add autoplay functionality which hides the rest of the logic from the [Container].
 */
open class AutoPlayRecyclerView : Container {

    /**
     * The setter also swaps the container's playerSelector, so the flag and the selector always
     * change together: true uses PlayerSelector.DEFAULT, false PlayerSelector.NONE.
     */
    var autoPlayEnabled: Boolean = false
        set(enabled) {
            field = enabled
            playerSelector =
                if (enabled) PlayerSelector.DEFAULT else PlayerSelector.NONE
        }

    /**
     * Basic constructor for creation by inflation
     *
     * @param context   the context to operate
     * @param attrs     the attribute set which this view should apply to
     * @param defStyle  reference to a Theme attribute which gives the default styles
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // The property initializer does not run the setter. This assignment does, so
        // playerSelector starts as PlayerSelector.NONE.
        autoPlayEnabled = false
    }

    /**
     * Basic constructor for creation by inflation
     *
     * @param context   the context to operate
     * @param attrs     the attribute set which this view should apply to
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        autoPlayEnabled = false
    }

    /**
     * Constructor for creation by instantiation
     *
     * @param context     the context to operate
     */
    constructor(context: Context) : super(context) {
        autoPlayEnabled = false
    }
}
