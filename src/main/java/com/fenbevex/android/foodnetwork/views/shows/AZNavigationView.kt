/*
 * Builds a vertical column of tappable index labels, "#" followed by A through Z, each inflated
 * from one item layout, and forwards a tap on any label to a single listener with that label's
 * character.
 */
package com.fenbevex.android.foodnetwork.views.shows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R

class AZNavigationView : LinearLayout {

    private var onLetterSelectedListener: OnLetterSelectedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        populateLetterViews()
    }

    private fun createLetterView(letter: Char): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_navigation_az, this, false) as TextView
        view.text = letter.toString()
        // Height is forced to 0 so the label's size does not come from its text but from its share
        // of the column.
        view.setHeight(0)
        view.setOnClickListener {
            // Taps made before any listener is set are dropped.
            onLetterSelectedListener?.onLetterSelected(letter)
        }

        return view
    }

    private fun populateLetterViews() {
        addView(createLetterView('#'))

        // This gives 27 children in total, '#' plus 26 letters, so weightSum becomes 27.
        for (letter in 'A'..'Z') {
            addView(createLetterView(letter))
        }

        // weightSum equals the number of letters, so the letters can share the height evenly
        weightSum = childCount.toFloat()
    }

    fun setOnLetterSelectedListener(listener: OnLetterSelectedListener) {
        onLetterSelectedListener = listener
    }

    interface OnLetterSelectedListener {
        fun onLetterSelected(letter: Char)
    }
}
